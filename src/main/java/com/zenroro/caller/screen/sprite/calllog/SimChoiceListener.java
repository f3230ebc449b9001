/*
 * Dialog handler for the SIM picker in dialNumber that writes the chosen slot into the call intent
 * and starts it.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.Intent;

class SimChoiceListener implements DialogInterface.OnClickListener {
	final CalllogListFragment fragment;
	final Intent intent;
	SimChoiceListener(final CalllogListFragment callLogFragment, final Intent localIntent) {
		fragment = callLogFragment;
		intent = localIntent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the picked item index: 0 for "SIM 1", 1 for "SIM 2", used for the phone account
		// and both slot extras.
		new PhoneAccountHelper().putPhoneAccountExtra(intent, which);
		intent.putExtra("com.android.phone.extra.slot", which);
		intent.putExtra("simSlot", which);
		fragment.startActivity(intent);
		
	}
}
