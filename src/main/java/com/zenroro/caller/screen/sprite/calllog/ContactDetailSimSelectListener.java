/*
 * Click handler of a SIM choice list opened from ContactDetailFragment. The call intent is built
 * beforehand and only gets its slot extras here. The fragment starts it, so the call is launched
 * from the fragment's activity.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Puts the chosen SIM on a prepared call intent, then starts it.
 */
class ContactDetailSimSelectListener implements android.content.DialogInterface.OnClickListener {
    final ContactDetailFragment fragment;
    final Intent intent;

    @Override
    public void onClick(DialogInterface dialog, int i) {
        PhoneAccountHelper phoneAccountHelper = new PhoneAccountHelper();
        phoneAccountHelper.putPhoneAccountExtra(intent, i);
        // i is the picked list position. It is used as the slot in the phone-account extra and in
        // both slot keys.
        intent.putExtra("com.android.phone.extra.slot", i);
        intent.putExtra("simSlot", i);
        fragment.startActivity(intent);
    }

    ContactDetailSimSelectListener(ContactDetailFragment contactdetailfragment, Intent intent1) {
        super();
        fragment = contactdetailfragment;
        intent = intent1;
    }

}
