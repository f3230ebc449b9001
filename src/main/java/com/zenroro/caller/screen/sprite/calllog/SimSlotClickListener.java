package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * SIM choice dialog. The index of the chosen item is used as the slot number and written under
 * several extra keys before the call starts.
 */
class SimSlotClickListener implements DialogInterface.OnClickListener {
    final RecentCallsAdapter fragment;
    final Intent intent;

    SimSlotClickListener(RecentCallsAdapter fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        new PhoneAccountHelper().putPhoneAccountExtra(intent, arg1);
        intent.putExtra("com.android.phone.extra.slot", arg1);
        intent.putExtra("simSlot", arg1);
        fragment.activity.startActivity(intent);
    }
}
