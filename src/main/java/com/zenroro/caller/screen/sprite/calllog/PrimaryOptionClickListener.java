/*
 * Popup button handler that closes the owner's popup and passes the text of appIcon5's tag,
 * together with the stored value, to the owner's launchApp.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class PrimaryOptionClickListener implements View.OnClickListener {
    final CallLogLongClickListener options;
    final String value;

    PrimaryOptionClickListener(CallLogLongClickListener options, String value) {
        this.options = options;
        this.value = value;
    }

    public void onClick(View view) {
        options.owner.popupWindow.dismiss();
        // appIcon5 must carry a tag, or toString throws NullPointerException.
        options.owner.launchApp(options.owner.appIcon5.getTag().toString(), value);
    }
}
