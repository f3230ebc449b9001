/*
 * Call button of the long-press popup: closes the popup, places a call to the number captured when
 * the popup was built, then has the adapter clear its shortcut icons.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class CallFromPopupClickListener implements View.OnClickListener {
    final RecentCallItemLongClickListener parent;
    final String number;

    CallFromPopupClickListener(RecentCallItemLongClickListener parent, String number) {
        this.parent = parent;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.popupWindow.dismiss();
        parent.fragment.placeCall(number);
        parent.fragment.clearIcons();
    }
}
