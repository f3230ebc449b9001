/*
 * Starts the call recording service for the given number only if it is not already running, then
 * closes the options screen.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

import com.zenroro.caller.screen.sprite.calllog.CallRecordService;

class CallRecordStartListener implements View.OnClickListener {

    final OptionsActivity activity;
    final String number;

    CallRecordStartListener(OptionsActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        boolean isRunning = activity.isServiceRunning(CallRecordService.class, activity);
        if (!isRunning) {
            // The number goes onto the activity's shared recordIntent, replacing any number extra
            // set there before.
            activity.recordIntent.putExtra("number", number);
            activity.startService(activity.recordIntent);
        }
        activity.onBackPressed();
    }
}
