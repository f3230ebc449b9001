/*
 * SIM choice dialog handler that puts the chosen slot into a prepared call intent and starts it.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.Intent;

class SimSlotSelectListener2 implements DialogInterface.OnClickListener {
    final MissedCallsListFragment callLogFragment2;
    final Intent intent;

    SimSlotSelectListener2(MissedCallsListFragment callLogFragment2, Intent intent) {
        this.callLogFragment2 = callLogFragment2;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PhoneAccountHelper accountHelper = new PhoneAccountHelper();
        // which is the index of the picked item and is used directly as the slot number, both in
        // the phone-account extra and in the two slot extras.
        accountHelper.putPhoneAccountExtra(intent, which);
        intent.putExtra("com.android.phone.extra.slot", which);
        intent.putExtra("simSlot", which);
        callLogFragment2.startActivity(intent);
    }
}
