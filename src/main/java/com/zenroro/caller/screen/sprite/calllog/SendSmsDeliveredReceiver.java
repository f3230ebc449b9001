/*
 * Reports SMS delivery with a toast. The receiver reads only the broadcast's result code and
 * ignores the context and intent it is given. The toast is shown on the base context of the
 * SendSmsActivity that the receiver was built with.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Shows a toast for the delivery report. Unlike the sent receiver, it leaves the activity open.
 */
class SendSmsDeliveredReceiver extends BroadcastReceiver {
	final SendSmsActivity activity;

	SendSmsDeliveredReceiver(SendSmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		// Result codes other than OK and CANCELED show nothing.
		switch (getResultCode()) {
			case Activity.RESULT_OK:
				// The base context is the activity's own, not the context argument that onReceive
				// is given.
				Toast.makeText(activity.getBaseContext(),
						"SMS Delivered", Toast.LENGTH_SHORT).show();
				break;
			case Activity.RESULT_CANCELED:
				Toast.makeText(activity.getBaseContext(),
						"SMS not delivered", Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
