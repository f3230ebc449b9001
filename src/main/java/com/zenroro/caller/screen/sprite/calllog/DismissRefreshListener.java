/*
 * Popup tap handler that dismisses the fragment's popup window, reached through the long-press
 * listener, and then calls the fragment's clearAppIcons.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class DismissRefreshListener implements View.OnClickListener {
    final CallLogItemLongClickListener popupListener;

    DismissRefreshListener(CallLogItemLongClickListener popupListener) {
        this.popupListener = popupListener;
    }

    @Override
    public void onClick(View v) {
        popupListener.fragment.popupWindow.dismiss();
        popupListener.fragment.clearAppIcons();
    }
}
