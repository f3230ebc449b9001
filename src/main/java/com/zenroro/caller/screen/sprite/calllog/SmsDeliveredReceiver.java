/*
 * Receives the delivery report for a quick-reply SMS and shows a toast for RESULT_OK or
 * RESULT_CANCELED. The status comes from getResultCode, not from the intent, and any other code
 * shows nothing.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class SmsDeliveredReceiver extends BroadcastReceiver {
	final IncomingCallerScreen screen;
	SmsDeliveredReceiver(IncomingCallerScreen screen) {
		this.screen = screen;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			Toast.makeText(screen.getBaseContext(), "SMS Delivered",
					Toast.LENGTH_SHORT).show();
			break;
		case Activity.RESULT_CANCELED:
			Toast.makeText(screen.getBaseContext(), "SMS not delivered",
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
