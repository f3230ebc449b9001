/*
 * Sends a text message from the SMS screen to the typed number. The body is the text saved under
 * the dangerString preference when one is stored, otherwise whatever is typed in the message box.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;

import java.lang.reflect.Method;
import java.util.ArrayList;

class SendSmsButtonListener implements View.OnClickListener {
	final SendSmsActivity activity;

	SendSmsButtonListener(SendSmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Both pending broadcasts go with the send, so any receiver registered for these actions
		// hears when the message leaves and when it is delivered.
		PendingIntent sentPI = PendingIntent.getBroadcast(activity, 0, new Intent(
				"SMS_SENT"), 0);
		PendingIntent deliveredPI = PendingIntent.getBroadcast(activity, 0,
				new Intent("SMS_DELIVERED"), 0);

		String defaultMessage = activity.messageInput.getText().toString();

		// The typed text is only the default for the lookup, so a stored message always wins over
		// it.
		activity.prefs = activity.getSharedPreferences("trans_call",
				Context.MODE_PRIVATE);
		activity.lastMessage = activity.prefs.getString("dangerString",
				""
						+ defaultMessage);
		// SmsManager throws on an empty number or message, so an empty form sends nothing.
		if (activity.numberInput.getText().length() == 0 || activity.lastMessage.length() == 0)
			return;

		SmsManager sm = SmsManager.getDefault();
		sm.sendTextMessage(activity.numberInput.getText().toString(),
				null, activity.lastMessage,
				sentPI, deliveredPI);

		// Any exception from the reflective lookup or call is caught and printed, so failures here
		// do not propagate out of the click.
		try {
			Class[] types = new Class[]{String.class, String.class,
					ArrayList.class, ArrayList.class, ArrayList.class,
					boolean.class, int.class, int.class, int.class};
			Method method = sm.getClass().getMethod(
					"sendMultipartTextMessage", types);
			method.invoke(sm, sm, null, sm.divideMessage(activity.lastMessage),
					null,
					null, false, 0, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
