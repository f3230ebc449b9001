/*
 * Sends the chosen canned reply as an SMS to the caller and then rejects the call. The menu item's
 * title is the message text and is stored in screen.replyMessage. The sent and delivered
 * PendingIntents broadcast the SMS_SENT and SMS_DELIVERED actions.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.MenuItem;
import android.widget.PopupMenu;

import java.lang.reflect.Method;
import java.util.ArrayList;

class SmsMenuItemClickListener implements
		PopupMenu.OnMenuItemClickListener {
	final IncomingCallerScreen screen;
	SmsMenuItemClickListener(IncomingCallerScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {

		PendingIntent sentPI = PendingIntent.getBroadcast(screen.getBaseContext(), 0,
				new Intent("SMS_SENT"), 0);

		PendingIntent deliveredPI = PendingIntent.getBroadcast(screen.getBaseContext(), 0,
				new Intent("SMS_DELIVERED"), 0);

		// The title is cast to String, so a title of another CharSequence type would throw
		// ClassCastException here.
		screen.replyMessage = (String) item.getTitle();

		SmsManager smsManager = SmsManager.getDefault();
		smsManager.sendTextMessage(screen.phoneNumber.toString(), null,
				screen.replyMessage, sentPI, deliveredPI);
		try {
			// hidden overload of sendMultipartTextMessage, looked up by reflection
			Class[] parameterTypes = { String.class, String.class,
					ArrayList.class, ArrayList.class, ArrayList.class,
					boolean.class, int.class, int.class, int.class };
			Method method = smsManager.getClass().getMethod("sendMultipartTextMessage", parameterTypes);
			method.invoke(smsManager, smsManager, null,
					smsManager.divideMessage(screen.replyMessage), null, null, false, 0,
					0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	// rejectCall still runs when the reflective call fails, since that exception is caught above.
	screen.rejectCall();
	
	return true;
	}
}
