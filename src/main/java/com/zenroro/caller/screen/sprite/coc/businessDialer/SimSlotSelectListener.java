/*
 * Completes a call intent with the chosen SIM. The clicked item index goes to PhoneAccountHelper
 * and into two slot extras, then the intent is started and its extras logged.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.zenroro.caller.screen.sprite.calllog.PhoneAccountHelper;

class SimSlotSelectListener implements DialogInterface.OnClickListener {
    final MembersActivity activity;
    final Intent intent;
    SimSlotSelectListener(MembersActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the chosen list item, so 0 is the first entry; it serves directly
        // as the slot number.
        new PhoneAccountHelper().putPhoneAccountExtra(intent, which);
        intent.putExtra("com.android.phone.extra.slot", which);
        intent.putExtra("simSlot", which);
        activity.startActivity(intent);
        Log.d("_!callIntent", " = "+intent.getExtras());
    }
}
