package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SpeedDialActivityTest {

    /** The picked phone row, as the contacts provider answers it. */
    public static class PickedPhoneProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? "+15550100" : "Ada Lovelace";
            }
            c.addRow(row);
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickClearAndClose() {
        Robolectric.setupContentProvider(PickedPhoneProvider.class, "com.android.contacts");
        ActivityController<SpeedDialActivity> controller = Robolectric.buildActivity(SpeedDialActivity.class).setup();
        SpeedDialActivity activity = controller.get();
        TextView label = (TextView) activity.findViewById(R.id.button3text);
        assertEquals("Empty", label.getText().toString());

        activity.findViewById(R.id.button3).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("vnd.android.cursor.dir/phone_v2", pick.intent.getType());
        assertEquals(1, pick.requestCode);

        Uri picked = Uri.parse("content://com.android.contacts/data/7");
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        SharedPreferences prefs = activity.getSharedPreferences("speeddialpref", 0);
        assertEquals("+15550100", prefs.getString("3", null));
        assertEquals("Ada Lovelace", prefs.getString("3name", null));
        assertEquals("Ada Lovelace", label.getText().toString());

        // a stored slot is shown again when the screen reopens
        SpeedDialActivity again = Robolectric.buildActivity(SpeedDialActivity.class).setup().get();
        assertEquals("Ada Lovelace", ((TextView) again.findViewById(R.id.button3text)).getText().toString());

        assertTrue(activity.findViewById(R.id.button3).performLongClick());
        assertEquals("", prefs.getString("3", null));
        assertEquals("Empty", label.getText().toString());

        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
