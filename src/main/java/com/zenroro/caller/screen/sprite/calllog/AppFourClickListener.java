/*
 * Handles a tap on the fourth shortcut icon in the call-log popup by closing the popup and passing
 * that icon's tag and the captured number to launchApp.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class AppFourClickListener implements View.OnClickListener {
    final CallLogLongClickListener owner;
    final String number;

    AppFourClickListener(CallLogLongClickListener callLogLongClickListener,String number) {
        owner = callLogLongClickListener;
        this.number = number;
    }

    @Override
    public void onClick(View view) {
        owner.owner.popupWindow.dismiss();
        // The tag is read at tap time, so it is whatever the long-click handler last set on
        // appIcon4.
        owner.owner.launchApp(owner.owner.appIcon4.getTag().toString(), number);
    }
}
