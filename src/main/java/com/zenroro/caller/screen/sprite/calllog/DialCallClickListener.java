/*
 * Popup button handler that closes the owner's popup window and then asks the owner to call the
 * number captured at construction.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class DialCallClickListener implements View.OnClickListener {
    final CallLogLongClickListener options;
    final String number;

    DialCallClickListener(CallLogLongClickListener options, String number) {
        this.options = options;
        this.number = number;
    }

    public void onClick(View view) {
        options.owner.popupWindow.dismiss();
        options.owner.callNumber(number);
    }
}
