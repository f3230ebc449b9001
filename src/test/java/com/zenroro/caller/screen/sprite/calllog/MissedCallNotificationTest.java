/*
 * Builds NotificationService as a Robolectric service and feeds it notifications through its
 * shadow listener. The test then checks the missed-call count it keeps in preferences and in the
 * static missedCallCount, its own notification with id 9999, and the call log rows it updates.
 * Commands reach the service as NotificationService.ACTION broadcasts with a "command" extra,
 * handled once the main looper is idled.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.service.notification.StatusBarNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;

import phone.PhoneStandIn;

/** The notification listener: the phone's missed-call notification and the app's commands to it. */
@RunWith(RobolectricTestRunner.class)
public class MissedCallNotificationTest {

    Application app;
    NotificationService service;
    ShadowNotificationListenerService listener;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PhoneStandIn.install();
        service = Robolectric.buildService(NotificationService.class).create().get();
        // The shadow holds the active list that getActiveNotifications returns.
        listener = Shadow.extract(service);
    }

    /** The phone shows a notification, or shows it again (another missed call). */
    private StatusBarNotification post(String packageName, int id) {
        listener.addActiveNotification(packageName, id, new Notification());
        // The entry just added is read as the last of the active list and handed to
        // onNotificationPosted by this helper.
        StatusBarNotification posted = service.getActiveNotifications()[service.getActiveNotifications().length - 1];
        service.onNotificationPosted(posted);
        return posted;
    }

    private void command(String command) {
        app.sendBroadcast(new Intent(NotificationService.ACTION).putExtra("command", command));
        // Idling runs the receiver, so the command has taken effect when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int count(String selection) {
        Cursor c = app.getContentResolver().query(Calls.CONTENT_URI, null, selection, null, null);
        // A null projection returns all columns; only the row count is used.
        int n = c.getCount();
        c.close();
        return n;
    }

    private Notification own() {
        // 9999 is the id the service posts its own notification under; null when none is posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(9999);
    }

    @Test
    public void missedCallsAreCountedAndClearedByTheAppsCommands() {
        StatusBarNotification missed = post("com.android.server.telecom", 1);
        // The chat package's notification adds nothing, while posting the telecom one again adds
        // one, for a count of 2.
        post("com.example.chat", 1);
        service.onNotificationPosted(missed);
        assertEquals(2, app.getSharedPreferences("missedcall_counter", Context.MODE_PRIVATE).getInt("number_missed_call", 0));
        assertEquals("2 missed calls", shadowOf(own()).getContentTitle().toString());
        assertEquals("GoToRecents", shadowOf(own().contentIntent).getSavedIntent().getStringExtra("GoTo"));

        // the recents page clears the phone's notification, which marks the missed calls read
        assertEquals(3, count("type = 3 AND new = 1"));
        command("clearall");
        // clearall leaves only the chat notification active.
        assertEquals(1, service.getActiveNotifications().length);
        assertEquals(0, count("type = 3 AND new = 1"));
        assertEquals(0, count("type = 3 AND is_read = 0"));

        command("remove_own_notification");
        assertNull(own());
        // remove_own_notification sets both the static count and the stored one to 0, so the next
        // missed call starts again at 1.
        assertEquals(0, NotificationService.missedCallCount);
        assertEquals(0, app.getSharedPreferences("missedcall_counter", Context.MODE_PRIVATE).getInt("number_missed_call", -1));
        post("com.android.server.telecom", 1);
        assertNotNull(own());
        assertEquals("1 missed call", shadowOf(own()).getContentTitle().toString());
    }

    @Test
    public void markingReadLeavesOtherCallsAlone() {
        // call log row 3 made an unread incoming call
        ContentValues values = new ContentValues();
        // Row 3 becomes an unread incoming call, so read_notification must change only missed
        // calls.
        values.put(Calls.TYPE, Calls.INCOMING_TYPE);
        values.put(Calls.IS_READ, 0);
        app.getContentResolver().update(Calls.CONTENT_URI, values, "_id = 3", null);
        command("read_notification");
        assertEquals(0, count("type = 3 AND is_read = 0"));
        // Row 3 stays unread, since only type 3 rows are marked read.
        assertEquals(1, count("_id = 3 AND is_read = 0"));
    }
}
