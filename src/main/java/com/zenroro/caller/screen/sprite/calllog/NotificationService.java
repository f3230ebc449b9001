/*
 * Watches posted notifications for the phone's missed-call alert and posts the app's own counter
 * notification. onCreate loads the saved count and registers the command receiver.
 * onNotificationPosted filters, records the source notification, bumps and saves the count, and
 * reposts. onDestroy unregisters the receiver.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import java.util.Arrays;
import java.util.List;

/**
 * The app's notification listener (the user grants it notification access). It notes the phone's
 * missed-call notification (key, package, tag), counts the missed calls in "missedcall_counter"
 * number_missed_call and shows the app's own notification (id 9999) for them. The app's commands
 * (clearall, remove_own_notification, read_notification) reach it through NotificationCommandReceiver.
 */
public class NotificationService extends NotificationListenerService {

	static final String ACTION = "com.zenroro.caller.screen.sprite.coc.NOTIFICATION_LISTENER_SERVICE_EXAMPLE";
	/** The system's missed-call notification: posted by these packages, with id 1 or its category. */
	static final List<String> PHONE_PACKAGES = Arrays.asList("com.android.phone", "com.android.server.telecom",
			"com.android.dialer", "com.google.android.dialer");

	/**
	 * Static, so it outlives a single service instance within the process, and onCreate reloads it
	 * from preferences anyway.
	 */
	static int missedCallCount;
	String notificationKey;
	String notificationPackage;
	String notificationTag;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	NotificationManager notificationManager;
	NotificationCommandReceiver commandReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		preferences = getSharedPreferences("missedcall_counter", Context.MODE_PRIVATE);
		missedCallCount = preferences.getInt("number_missed_call", 0);
		commandReceiver = new NotificationCommandReceiver(this);
		registerReceiver(commandReceiver, new IntentFilter(ACTION));
	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		// Either id 1, or from API 21 on, where Notification.category exists, the missed_call
		// category marks a missed call. The package check then rules out alerts from other apps.
		boolean missedCall = sbn.getId() == 1
				|| Build.VERSION.SDK_INT >= 21 && "missed_call".equals(sbn.getNotification().category);
		if (!PHONE_PACKAGES.contains(sbn.getPackageName()) || !missedCall)
			return;
		// getKey exists only from API 21, so on older versions notificationKey keeps its previous
		// value.
		if (Build.VERSION.SDK_INT >= 21)
			notificationKey = sbn.getKey();
		notificationPackage = sbn.getPackageName();
		notificationTag = sbn.getTag();

		missedCallCount++;
		editor = preferences.edit();
		editor.putInt("number_missed_call", missedCallCount).commit();
		// Tapping opens Starting_Activity with GoTo set to GoToRecents. The title is singular only
		// when the count is exactly 1, so a count of 3 gives "3 missed calls".
		PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, Starting_Activity.class).putExtra("GoTo", "GoToRecents"), 0);
		Notification notification = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.callincomingicon)
				.setContentTitle(missedCallCount == 1 ? "1 missed call" : missedCallCount + " missed calls")
				.setContentText("Tap to see your recent calls")
				.setContentIntent(open)
				.setAutoCancel(true)
				.build();
		// The fixed id 9999 makes each post update one notification instead of stacking new ones.
		notificationManager.notify(9999, notification);
	}

	@Override
	public void onDestroy() {
		// Matches the registration in onCreate, so the receiver does not outlive the service.
		unregisterReceiver(commandReceiver);
		super.onDestroy();
	}
}
