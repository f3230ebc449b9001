/*
 * Opens CalllogDetailActivity with the string extras a call-log row passes for a number that is
 * not a contact, then checks what the screen shows and which intents its controls send. Before
 * each test, open() builds the activity and takes it through its full setup. Every click is read
 * back through started(), which pops one intent from the application's queue per call, so the
 * assertions must follow the order of the clicks.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import phone.PhoneStandIn;

/** The call-log detail of a call from a number that is no contact, opened as MissedCallsListFragment opens it. */
@RunWith(RobolectricTestRunner.class)
public class CalllogDetailActivityTest {

    private Application app;
    private CalllogDetailActivity activity;

    @Before
    public void open() {
        PhoneStandIn.install();
        app = RuntimeEnvironment.getApplication();
        // Every extra is a String, including con_id, the empty call_dur and the formatted time and
        // date, so the screen shows them as given.
        Intent intent = new Intent(app, CalllogDetailActivity.class);
        intent.putExtra("name", "Unknown");
        intent.putExtra("number", "+447700900999");
        intent.putExtra("con_id", "3");
        intent.putExtra("call_dur", "");
        intent.putExtra("calltype", "Missed");
        intent.putExtra("conConnectTime", "09:40 AM");
        intent.putExtra("conConnectDate", "01-Mar-2026");
        activity = Robolectric.buildActivity(CalllogDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCall() {
        assertEquals("Unknown", activity.collapsingToolbar.getTitle().toString());
        assertEquals("+447700900999", text(R.id.txt_mob));
        assertEquals("Missed", text(R.id.calltype));
        assertEquals("09:40 AM", text(R.id.calltime));
        assertEquals("01-Mar-2026", text(R.id.calldate));
        // The edit control stays visible for a number that has no contact.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit).getVisibility());
    }

    @Test
    public void aContactsCallKeepsTheCalledNumber() {
        // Ada's call came from her mobile; her work number is her last phone row.
        activity = Robolectric.buildActivity(CalllogDetailActivity.class, new Intent(app, CalllogDetailActivity.class)
                .putExtra("name", "Ada Lovelace").putExtra("number", "+447700900101")).setup().get();
        assertEquals("+447700900101", text(R.id.txt_mob));
        assertEquals("Mobile", text(R.id.call_type_call));
    }

    @Test
    public void editIntentOpensTheContactsLookupUri() {
        Intent edit = activity.getUserEditIntent("1");
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals("content://com.android.contacts/contacts/lookup/0r1/1", edit.getDataString());
    }

    @Test
    public void callsTextsAndSkypes() {
        activity.callButton.performClick();
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call URI encodes "+" as %2B, while lastdialednumber in settings stores the number as
        // it was typed. The smsto URI below keeps the "+" as is.
        assertEquals("tel:%2B447700900999", call.getDataString());
        assertEquals("+447700900999", app.getSharedPreferences("settings", 0).getString("lastdialednumber", null));
        activity.smsButton.performClick();
        assertEquals("smsto:+447700900999", started().getDataString());

        ComponentName skype = new ComponentName("com.skype.raider", "com.skype.raider.Main");
        // Registers an activity for ACTION_VIEW on the skype scheme, so the package manager can
        // resolve the button's intent to an activity.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(skype);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("skype");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(skype, filter);
        activity.skypeButton.performClick();
        assertEquals("skype:+447700900999?call", started().getDataString());
    }

    @Test
    public void addsTheNumberToContacts() {
        activity.findViewById(R.id.edit).performClick();
        // The edit control opens a dialog. The launch from createcontact is posted, which is why
        // the looper is run for 50 ms.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.createcontact).performClick();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        Intent add = started();
        assertEquals(AddNewContactActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("+447700900999", add.getStringExtra("number"));
        // "fromcalllog" is passed as the String "true", not as a boolean, and the detail screen
        // finishes after starting the add screen.
        assertEquals("true", add.getStringExtra("fromcalllog"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void flagsBlocksAndHides() {
        // Each toggle changes its own label. The block and hide toggles write the number as a key
        // into "settings" and "hidecallerid", the same keys that CallScreensTest sets to block and
        // hide callers.
        activity.setFlagText.performClick();
        assertEquals("Remove Flag", activity.setFlagText.getText().toString());
        activity.blockContactText.performClick();
        assertEquals("Unblock contact", activity.blockContactText.getText().toString());
        assertTrue(app.getSharedPreferences("settings", 0).getBoolean("+447700900999", false));
        activity.hideContactText.performClick();
        assertTrue(app.getSharedPreferences("hidecallerid", 0).getBoolean("+447700900999", false));
    }

    @Test
    public void opensHistoryNotesRecordingsAndReport() {
        activity.callHistoryLayout.performClick();
        Intent history = started();
        // getShortClassName starts with "." for a class inside the app's package, so substring(1)
        // drops the dot.
        assertEquals("ViewAllCallHistory", history.getComponent().getShortClassName().substring(1));
        assertEquals("+447700900999", history.getStringExtra("number"));
        activity.findViewById(R.id.note_layout).performClick();
        Intent notes = started();
        assertEquals("com.zenroro.caller.screen.sprite.coc.quickbubble.ViewContactNote", notes.getComponent().getClassName());
        // The notes and recordings screens get a Bundle under "numbers" that holds the one number
        // in the "all_number" list.
        assertEquals("[+447700900999]", notes.getBundleExtra("numbers").getStringArrayList("all_number").toString());
        activity.findViewById(R.id.call_recording_lay).performClick();
        Intent recordings = started();
        assertEquals("ContactCallRecording", recordings.getComponent().getShortClassName().substring(1));
        assertEquals("[+447700900999]", recordings.getBundleExtra("numbers").getStringArrayList("all_number").toString());
        activity.callLogReportText.performClick();
        Intent report = started();
        assertEquals("ReportForContactLog", report.getComponent().getShortClassName().substring(1));
        assertEquals("Unknown", report.getStringExtra("name"));
        assertEquals("+447700900999", report.getStringExtra("number"));
    }

    private String text(int id) {
        // Throws if the id is missing from the tree or the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }
}
