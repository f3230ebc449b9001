/*
 * Broadcast receiver that turns the reminder alarm into a screen. It copies only the two contact
 * extras from the broadcast into a new intent and starts Reminder_popup.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.Intent;

/**
 * Receives the "Open_Reminder" alarm that ContactDetailFragment.setReminder (and a snooze) sets,
 * and opens Reminder_popup with the alarm's Contact_Name and Contact_Number.
 */
public class ReminderAlarmReceiver extends android.content.BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent popup = new Intent(context, Reminder_popup.class);
		// Missing extras are copied as null; Reminder_popup then shows empty name and number
		// texts.
		popup.putExtra("Contact_Name", intent.getStringExtra("Contact_Name"));
		popup.putExtra("Contact_Number", intent.getStringExtra("Contact_Number"));
		// A receiver has no task of its own to start the screen in.
		popup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(popup);
	}
}
