/*
 * Tapping the popup's root layout, outside the controls that consume their own taps, clears the
 * adapter's shortcut icons and closes the popup.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class CallLogOptionClickListener implements View.OnClickListener {
    final RecentCallItemLongClickListener parent;

    CallLogOptionClickListener(RecentCallItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.clearIcons();
        parent.fragment.popupWindow.dismiss();
    }
}
