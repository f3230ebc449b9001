/*
 * Turns the send result of a quick-reply SMS into a toast. getResultCode carries the outcome: OK
 * reports sent and no service gets its own message. Generic failure, null PDU and radio off share
 * one failure message.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

class SmsSentReceiver extends BroadcastReceiver {
	final IncomingCallerScreen screen;
	SmsSentReceiver(IncomingCallerScreen screen) {
		this.screen = screen;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// Codes not listed here fall through without any toast.
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			Toast.makeText(screen.getBaseContext(), "SMS has been sent",
					Toast.LENGTH_SHORT).show();
			break;
		case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			Toast.makeText(screen.getBaseContext(), "Fail to send Message",
					Toast.LENGTH_SHORT).show();
			break;
		case SmsManager.RESULT_ERROR_NO_SERVICE:
			Toast.makeText(screen.getBaseContext(),
					"No Service Available", Toast.LENGTH_SHORT).show();
			break;
		case SmsManager.RESULT_ERROR_NULL_PDU:
			Toast.makeText(screen.getBaseContext(), "Fail to send Message",
					Toast.LENGTH_SHORT).show();
			break;
		case SmsManager.RESULT_ERROR_RADIO_OFF:
			Toast.makeText(screen.getBaseContext(), "Fail to send Message",
					Toast.LENGTH_SHORT).show();
			break;

		}
	}
}
