/*
 * Activity started by ReminderAlarmReceiver. onCreate copies the contact extras into reminderInfo,
 * starts the default alarm sound and gives each option, call, snooze and dismiss view a listener
 * that holds this activity. Snooze and dismiss also get the ringtone. The ringtone lasts as long
 * as the activity and is stopped in onDestroy. runAction, performDefaultAction and scheduleSnooze
 * are the entry points those listeners reach.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zenroro.caller.screen.sprite.coc.callmanager.AppMessenger;

/**
 * The screen a contact reminder opens when its alarm fires: it rings, shows the contact, and
 * offers a call, three app actions (named by the option views' tags), snooze and dismiss.
 */
public class Reminder_popup extends Activity {
	View firstOptionView;
	View secondOptionView;
	View thirdOptionView;
	/** The alarm's extras: "Contact_Name" and "Contact_Number". */
	Bundle reminderInfo;
	/**
	 * Read by scheduleSnooze; nothing in this class assigns it, so it stays 0 unless it is set
	 * from outside. A value of 10 puts the alarm 600000 ms ahead.
	 */
	int snoozeMinutes;
	Ringtone ringtone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The alarm may fire while the phone is locked and the screen off.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		setContentView(R.layout.reminder_popup);

		// A new Bundle holds only the two strings. Snooze re-sends just these, and the actions
		// read the number from here.
		reminderInfo = new Bundle();
		reminderInfo.putString("Contact_Name", getIntent().getStringExtra("Contact_Name"));
		reminderInfo.putString("Contact_Number", getIntent().getStringExtra("Contact_Number"));

		((TextView) findViewById(R.id.reminder_name)).setText(reminderInfo.getString("Contact_Name"));
		((TextView) findViewById(R.id.reminder_number)).setText(reminderInfo.getString("Contact_Number"));

		// TYPE_ALARM selects the device's default alarm sound rather than the ringtone or
		// notification sound.
		ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
		ringtone.play();

		firstOptionView = findViewById(R.id.reminder_option1);
		secondOptionView = findViewById(R.id.reminder_option2);
		thirdOptionView = findViewById(R.id.reminder_option3);
		firstOptionView.setOnClickListener(new ReminderFirstOptionListener(this));
		secondOptionView.setOnClickListener(new ReminderSecondOptionListener(this));
		thirdOptionView.setOnClickListener(new ReminderThirdOptionListener(this));
		findViewById(R.id.reminder_call).setOnClickListener(new ReminderCallListener(this));
		// Snooze and dismiss receive the ringtone directly so they can act on the sound
		// themselves.
		findViewById(R.id.reminder_snooze).setOnClickListener(new SnoozeDialogListener(this, ringtone));
		findViewById(R.id.reminder_dismiss).setOnClickListener(new ReminderRingtoneStopListener(this, ringtone));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The call button only finishes the activity, so for that path the sound ends here.
		ringtone.stop();
	}

	/**
	 * Runs the app action named by an option's tag, with the tags the call-log popups use.
	 */
	void runAction(String tag, Bundle info) {
		new AppMessenger(this).openApp(tag, info.getString("Contact_Number"));
	}

	/**
	 * The reminder's main action: call the contact's number.
	 */
	void performDefaultAction(Bundle info) {
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		// Uri.encode escapes characters such as '#' or spaces so the tel: URI keeps the whole
		// number. ACTION_CALL dials at once rather than opening the dialer.
		callIntent.setData(Uri.parse("tel:" + Uri.encode(info.getString("Contact_Number"))));
		startActivity(callIntent);
	}

	/**
	 * Sets the same reminder again snoozeMinutes from now and closes the popup.
	 */
	void scheduleSnooze() {
		// The same action and extras as the original reminder, so ReminderAlarmReceiver opens this
		// popup again when the snooze fires.
		Intent intent = new Intent("Open_Reminder");
		intent.putExtras(reminderInfo);
		// PendingIntent matching ignores extras. With request code 0 and FLAG_UPDATE_CURRENT, an
		// existing matching intent is reused with the new extras, and setting an alarm on it
		// replaces that intent's earlier alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP counts wall-clock time and wakes the device. The 60000L forces long
		// arithmetic, so 5 minutes adds 300000 ms.
		alarmManager.set(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + snoozeMinutes * 60000L, pendingIntent);
		Toast.makeText(this, "Reminder snoozed for " + snoozeMinutes + " minutes", Toast.LENGTH_SHORT).show();
		finish();
	}
}
