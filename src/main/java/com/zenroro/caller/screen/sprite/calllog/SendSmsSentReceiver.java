/*
 * Listens for the sent report of an SMS sent from SendSmsActivity. It maps the broadcast's result
 * code to a fixed short message and then closes that activity with a fade-out. Only the result
 * code is read, and the context and intent arguments go unused.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

/**
 * Turns the result of the "SMS_SENT" broadcast into a short toast.
 */
class SendSmsSentReceiver extends BroadcastReceiver {
	final SendSmsActivity activity;

	SendSmsSentReceiver(SendSmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		// Result codes not listed here show no toast.
		switch (getResultCode()) {
			case Activity.RESULT_OK:
				// Each toast uses the activity's base context, so messages appear even though the
				// context argument is ignored.
				Toast.makeText(activity.getBaseContext(),
						"SMS has been sent", Toast.LENGTH_SHORT).show();
				break;
			// The four SmsManager error codes each get their own message, so the user sees why the
			// send failed instead of a single generic error.
			case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
				Toast.makeText(activity.getBaseContext(),
						"Generic Failure", Toast.LENGTH_SHORT).show();
				break;
			case SmsManager.RESULT_ERROR_NO_SERVICE:
				Toast.makeText(activity.getBaseContext(),
						"No Service", Toast.LENGTH_SHORT).show();
				break;
			case SmsManager.RESULT_ERROR_NULL_PDU:
				Toast.makeText(activity.getBaseContext(),
						"Null PDU", Toast.LENGTH_SHORT).show();
				break;
			case SmsManager.RESULT_ERROR_RADIO_OFF:
				Toast.makeText(activity.getBaseContext(),
						"Radio Off", Toast.LENGTH_SHORT).show();
				break;
		}
		// This runs for every result, so the send screen closes whenever the sent broadcast
		// arrives.
		activity.overridePendingTransition(R.anim.hold,
				android.R.anim.fade_out);
		// The fade-out is set before finish, so closing the screen uses it in place of the default
		// exit animation.
		activity.finish();
	}
}
