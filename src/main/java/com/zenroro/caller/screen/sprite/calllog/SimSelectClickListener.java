/*
 * Completes a call after a SIM is picked in a dialog. The chosen list index is written into the
 * prepared call intent in three forms, and then the intent is started.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.Intent;

class SimSelectClickListener implements DialogInterface.OnClickListener {
    final CalllogDetailActivity activity;
    final Intent intent;

    SimSelectClickListener(CalllogDetailActivity calllogDetailActivity, Intent intent) {
        this.activity = calllogDetailActivity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the zero-based item position, so the first entry is 0.
        new PhoneAccountHelper().putPhoneAccountExtra(this.intent, which);
        this.intent.putExtra("com.android.phone.extra.slot", which);
        this.intent.putExtra("simSlot", which);
        this.activity.startActivity(this.intent);
    }
}
