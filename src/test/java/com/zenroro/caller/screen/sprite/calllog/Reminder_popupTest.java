/*
 * Tests of the reminder popup activity, built with the same contact name and number extras that
 * the alarm receiver puts on the intent. Setup gives the shadow media player information for any
 * source first, so the alarm sound can be prepared while the activity is created. Each
 * action—call, first option, snooze, dismiss—must finish the popup; snooze also sets an alarm that
 * reopens the popup with the same extras.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The popup of a contact reminder, as ReminderAlarmReceiver opens it. */
@RunWith(RobolectricTestRunner.class)
public class Reminder_popupTest {

    private Application app;
    private Reminder_popup popup;

    @Before
    public void open() {
        app = RuntimeEnvironment.getApplication();
        // the phone's alarm sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent intent = new Intent(app, Reminder_popup.class);
        intent.putExtra("Contact_Name", "Alan Turing");
        intent.putExtra("Contact_Number", "+447700900102");
        popup = Robolectric.buildActivity(Reminder_popup.class, intent).setup().get();
    }

    @Test
    public void callsTheContact() {
        assertEquals("Alan Turing", ((TextView) popup.findViewById(R.id.reminder_name)).getText().toString());
        popup.findViewById(R.id.reminder_call).performClick();
        assertTrue(popup.isFinishing());
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // getSchemeSpecificPart() decodes the URI, so the plain number matches even if the "+" is
        // encoded in the data string.
        assertEquals("+447700900102", call.getData().getSchemeSpecificPart());
    }

    @Test
    public void optionRunsTheAppItNames() {
        // Registers an activity for SENDTO with the sms scheme, so the intent that the first
        // option sends has an app that resolves it.
        ComponentName sms = new ComponentName("com.example.sms", "com.example.sms.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(sms);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("sms");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(sms, filter);
        popup.firstOptionView.performClick();
        assertTrue(popup.isFinishing());
        Intent text = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals("+447700900102", text.getData().getSchemeSpecificPart());
    }

    @Test
    public void snoozesForTheChosenMinutes() {
        popup.findViewById(R.id.reminder_snooze).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select Snooze Time", shadowOf(choice).getTitle().toString());
        // The time is taken just before the click, so the alarm must land between 15 minutes and
        // 15 minutes plus 5 s after it, i.e. 900000 to 904999 ms later for item 2.
        long before = System.currentTimeMillis();
        shadowOf(choice).clickOnItem(2);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        long delay = alarm.triggerAtTime - before;
        assertTrue("" + delay, delay >= 15 * 60000L && delay < 15 * 60000L + 5000);
        assertTrue(popup.isFinishing());
        // the alarm goes off again: its receiver opens the popup for the contact
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(Reminder_popup.class.getName(), again.getComponent().getClassName());
        assertEquals("+447700900102", again.getStringExtra("Contact_Number"));
        assertEquals("Alan Turing", again.getStringExtra("Contact_Name"));
    }

    @Test
    public void dismissCloses() {
        popup.findViewById(R.id.reminder_dismiss).performClick();
        assertTrue(popup.isFinishing());
    }
}
