/*
 * Made by a DialButtonListener with its prepared call intent. The picked index goes to
 * PhoneAccountHelper for the phone account extra and then under two slot keys, and the call starts
 * from that listener's owner.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Places the call on the SIM picked in the dialog. The item index, 0 for "SIM 1" and 1 for "SIM
 * 2", is used directly as the slot.
 */
class DialpadSimChoiceListener implements DialogInterface.OnClickListener {

    final DialButtonListener parent;
    final Intent intent;

    DialpadSimChoiceListener(DialButtonListener parent, Intent intent) {
        this.parent = parent;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        PhoneAccountHelper accountHelper = new PhoneAccountHelper();
        accountHelper.putPhoneAccountExtra(intent, which);

        // The same index, 0 or 1, is put under both slot key names.
        intent.putExtra("com.android.phone.extra.slot", which);
        intent.putExtra("simSlot", which);
        parent.owner.startActivity(intent);
    }
}
