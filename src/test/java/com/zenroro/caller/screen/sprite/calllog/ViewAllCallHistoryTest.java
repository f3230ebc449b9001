/*
 * Opens ViewAllCallHistory for one number in the "number" extra and checks, through Robolectric
 * shadows, the list of that number's calls, the call a row starts, the delete icon that removes a
 * call from the system call log, and the options dialog that offers call or text.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CallLog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import phone.PhoneStandIn;

/** The call history of Alan Turing's number, opened as the detail screens open it. */
@RunWith(RobolectricTestRunner.class)
public class ViewAllCallHistoryTest {

    private Application app;
    private ViewAllCallHistory history;

    @Before
    public void open() {
        // Installed before the activity is built, because setup() runs create, start, resume and
        // visible in one go and the list is first filled there.
        PhoneStandIn.install();
        app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ViewAllCallHistory.class).putExtra("number", "+447700900102");
        history = Robolectric.buildActivity(ViewAllCallHistory.class, intent).setup().get();
    }

    @Test
    public void listsCallsAndDeletesOne() {
        TextView count = (TextView) history.findViewById(R.id.callCount);
        // The count label and the list agree at three calls; the label is checked again after the
        // delete to show it is refreshed along with the list.
        assertEquals("3 Recent Call(s)", count.getText().toString());
        ListView list = (ListView) history.findViewById(R.id.historyList);
        assertEquals(3, list.getCount());
        // Newest first: the missed call 45 minutes ago shows no duration; the outgoing one 00:48.
        View newest = list.getChildAt(0);
        assertEquals("", ((TextView) newest.findViewById(R.id.date)).getText().toString());
        assertEquals("00:48", ((TextView) list.getChildAt(2).findViewById(R.id.date)).getText().toString());

        // A row calls the number.
        shadowOf(list).performItemClick(1);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel URI carries the number encoded, the plus as %2B, whereas the smsto URI in the
        // options test keeps it as typed.
        assertEquals("tel:%2B447700900102", call.getDataString());

        // Its delete icon removes that call from the phone's log.
        newest.findViewById(R.id.about).performClick();
        assertEquals("2 Recent Call(s)", count.getText().toString());
        // Querying CallLog.Calls directly confirms the call left the provider itself, not just the
        // screen; two of the number's three calls remain.
        Cursor left = app.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, "number = ?",
                new String[] { "+447700900102" }, null);
        assertEquals(2, left.getCount());
        left.close();
    }

    @Test
    public void optionsOfferToCallOrText() {
        history.findViewById(R.id.options).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, menu.getListView().getCount());
        // The menu has exactly two entries, and item 1 is the text entry that starts SENDTO with
        // an smsto URI.
        shadowOf(menu).clickOnItem(1);
        Intent text = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals("smsto:+447700900102", text.getDataString());
    }
}
