/*
 * Starts an SMS to the detail screen's number through AppMessenger. A new messenger bound to the
 * activity is created on each click.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

import com.zenroro.caller.screen.sprite.coc.callmanager.AppMessenger;

class FirstActionClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    FirstActionClickListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    @Override
    public void onClick(View v) {
        new AppMessenger(this.activity).sendSms(this.activity.contactNumber);
    }
}
