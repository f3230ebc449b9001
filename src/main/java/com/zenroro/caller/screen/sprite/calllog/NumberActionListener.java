/*
 * Call button handler for the popup: it dismisses the fragment's popup window, calls the captured
 * number through callNumber, and then calls clearAppIcons.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class NumberActionListener implements View.OnClickListener {
    final String number;
    final CallLogItemLongClickListener popupListener;

    NumberActionListener(CallLogItemLongClickListener popupListener, String number) {
        this.popupListener = popupListener;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        popupListener.fragment.popupWindow.dismiss();
        popupListener.fragment.callNumber(number);
        popupListener.fragment.clearAppIcons();
    }
}
