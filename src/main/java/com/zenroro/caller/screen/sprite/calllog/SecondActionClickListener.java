/*
 * Starts a call to the detail screen's number through a new AppMessenger bound to the activity. It
 * is the calling counterpart of the SMS action listener.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

import com.zenroro.caller.screen.sprite.coc.callmanager.AppMessenger;

class SecondActionClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    SecondActionClickListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    @Override
    public void onClick(View v) {
        new AppMessenger(this.activity).startCall(this.activity.contactNumber);
    }
}
