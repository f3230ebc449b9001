/*
 * Robolectric test of the speed-dial screen: one slot is picked from the contacts picker, then
 * cleared, then the screen is closed. The pick result is built from the seeded contacts data, and
 * the slot's number and name are checked in the "speeddialpref" preferences and on the slot's
 * label.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import phone.PhoneStandIn;

@RunWith(RobolectricTestRunner.class)
public class SpeedDialActivityTest {

    @Test
    public void pickClearAndClose() {
        PhoneStandIn.install();
        ActivityController<SpeedDialActivity> controller = Robolectric.buildActivity(SpeedDialActivity.class).setup();
        SpeedDialActivity activity = controller.get();
        TextView label = (TextView) activity.findViewById(R.id.button3text);
        // An unassigned slot is labelled Empty.
        assertEquals("Empty", label.getText().toString());

        // Clicking slot 3 starts a pick for phone items with request code 1, which the result
        // below must carry back.
        activity.findViewById(R.id.button3).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("vnd.android.cursor.dir/phone_v2", pick.intent.getType());
        assertEquals(1, pick.requestCode);

        // the picker answers with the seeded phone row of Alan Turing's mobile number
        Cursor row = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] {"_id"}, "data1 = ?", new String[] {"+447700900102"}, null);
        assertTrue(row.moveToFirst());
        Uri picked = Uri.parse("content://com.android.contacts/data/" + row.getLong(0));
        row.close();
        // Delivering the result stores the number under "3" and the name under "3name", and
        // relabels the slot.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        SharedPreferences prefs = activity.getSharedPreferences("speeddialpref", 0);
        assertEquals("+447700900102", prefs.getString("3", null));
        assertEquals("Alan Turing", prefs.getString("3name", null));
        assertEquals("Alan Turing", label.getText().toString());

        // a stored slot is shown again when the screen reopens
        SpeedDialActivity again = Robolectric.buildActivity(SpeedDialActivity.class).setup().get();
        assertEquals("Alan Turing", ((TextView) again.findViewById(R.id.button3text)).getText().toString());

        // A long click is consumed; it stores an empty string rather than removing the key, and
        // the label returns to Empty.
        assertTrue(activity.findViewById(R.id.button3).performLongClick());
        assertEquals("", prefs.getString("3", null));
        assertEquals("Empty", label.getText().toString());

        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
