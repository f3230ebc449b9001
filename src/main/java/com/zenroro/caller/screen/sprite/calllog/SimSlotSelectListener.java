/*
 * When a SIM is picked in a dialog, the clicked item index is used as the slot. The listener sets
 * the phone account extra and two slot extras on the stored intent and starts it from the
 * fragment.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.Intent;

class SimSlotSelectListener implements DialogInterface.OnClickListener {
    final FlaggedNumbersListFragment fragment;
    final Intent intent;

    SimSlotSelectListener(FlaggedNumbersListFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // The item index i is used directly as the slot, so the dialog items must be listed in
        // slot order, with item 1 meaning slot 1.
        new PhoneAccountHelper().putPhoneAccountExtra(this.intent, i);
        this.intent.putExtra("com.android.phone.extra.slot", i);
        this.intent.putExtra("simSlot", i);
        this.fragment.startActivity(this.intent);
    }
}
