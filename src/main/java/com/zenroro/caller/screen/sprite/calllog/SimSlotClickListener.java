/*
 * Dialog item handler for choosing a SIM. The chosen index goes into the call intent as a
 * phone-account extra through PhoneAccountHelper and as two slot extras, and the intent is then
 * started from the adapter's activity.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.Intent;

class SimSlotClickListener implements DialogInterface.OnClickListener {
    final RecentCallsAdapter adapter;
    final Intent intent;

    SimSlotClickListener(RecentCallsAdapter adapter, Intent intent) {
        this.adapter = adapter;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new PhoneAccountHelper().putPhoneAccountExtra(intent, which);
        // The same index is stored under two keys, e.g. picking the second item puts 1 in both.
        intent.putExtra("com.android.phone.extra.slot", which);
        intent.putExtra("simSlot", which);
        adapter.activity.startActivity(intent);
    }
}
