/*
 * Robolectric tests that open ContactDetailActivity on a seeded contact and drive its
 * ContactDetailFragment through clicks. They then check the views, the "settings" and
 * "hidecallerid" preferences, started activities, broadcasts, toasts and scheduled alarms. Every
 * test goes through open(), which looks the contact up by display name, builds a lookup URI and
 * keeps the activity and fragment in fields that the helpers read. Dialogs are reached through
 * ShadowAlertDialog's latest dialog, so the date, time and number pickers must be answered in the
 * order the screen shows them. press() idles the main looper after each button, so posted work
 * runs before the next assertion.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import phone.PhoneStandIn;

/**
 * The contact-detail screen as the app opens it: a lookup URI as data and "backlabel" "Contacts"
 * (ContactsItemClickListener), or "Recents" with the last call (MissedCallsListFragment).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ContactDetailActivityTest.PlatformMediaBitmaps.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactDetailActivityTest {

    private Application app;
    /**
     * Set by open(); a second open() in the same test replaces both this and fragment, so later
     * lookups see only the newest screen.
     */
    private ContactDetailActivity activity;
    private ContactDetailFragment fragment;

    /**
     * Runs before every test so each starts from the same prepared phone state; app is the
     * Robolectric application that every helper shares.
     */
    @Before
    public void phone() {
        PhoneStandIn.install();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void showsTheContact() {
        open("Ada Lovelace");
        // Labels are read through labelOf, which finds the single visible view showing the value
        // and returns the first text of its row.
        assertEquals("Ada Lovelace", fragment.collapsingToolbar.getTitle().toString());
        assertEquals("Mobile", labelOf("+447700900101"));
        assertEquals("Work", labelOf("+442079460101"));
        assertEquals("Email", labelOf("ada@example.com"));
        assertEquals("Birthday", labelOf("1815-12-10"));
        assertEquals("Company", labelOf("Analytical Engines Ltd"));
        assertEquals("Address", labelOf("12 St James's Square, London"));
        // Groups are joined by a bare comma, with no space after it.
        assertEquals("Friends,My Contacts", fragment.addGroupValue.getText().toString());
        assertEquals("Remove from favourites", fragment.addToFavoriteText.getText().toString());
        // the seeded photo, cut round
        Bitmap photo = ((BitmapDrawable) fragment.contactImage.getDrawable()).getBitmap();
        // The exact ARGB comparison needs the NATIVE graphics mode set on the class and the real
        // decoding done by PlatformMediaBitmaps. The centre is sampled because it lies inside any
        // round cut.
        assertEquals(0xFF7E57C2, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
        // opened from the contacts list, not for a call: no last-call block
        assertEquals(View.GONE, fragment.callHistoryLayout.getVisibility());

        // Opening a second contact rebuilds activity and fragment. This one shows no
        // BitmapDrawable and starts unstarred.
        open("Edsger Dijkstra");
        assertFalse(fragment.contactImage.getDrawable() instanceof BitmapDrawable);
        assertEquals("Add to favourites", fragment.addToFavoriteText.getText().toString());
    }

    /** The phone rows come in another order than the provider's; each number keeps its own type. */
    @Test
    public void eachNumberShowsItsOwnType() {
        open("Grace Hopper");
        // Each label is read from the row of its own number, so swapped types would fail even
        // though both labels appear on screen.
        assertEquals("Mobile", labelOf("07700900103"));
        assertEquals("Home", labelOf("+442079460103"));
    }

    @Test
    public void callsOrTextsANumberOnTheSimTheSettingsName() {
        open("Alan Turing");
        // A tap on the number text itself places the call. With the default settings it goes out
        // on slot 0, and the number is saved as lastdialednumber.
        find("+447700900102").performClick();
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("+447700900102", call.getData().getSchemeSpecificPart());
        assertEquals(0, call.getIntExtra("simSlot", -1));
        assertEquals("+447700900102", settings().getString("lastdialednumber", null));

        // dual SIM, always ask: the picked SIM places the call (row's call icon)
        settings().edit().putBoolean("offondualsimservice", true).putBoolean("offonalwaysask", true).commit();
        rowIcon("+447700900102", 0).performClick();
        // Nothing has started yet, because the SIM chooser dialog is waiting for a choice.
        assertNull(started());
        // Item 1 is the second entry, so both the simSlot extra and the platform slot extra read
        // 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        call = started();
        assertEquals(1, call.getIntExtra("simSlot", -1));
        assertEquals(1, call.getIntExtra("com.android.phone.extra.slot", -1));

        // The SMS icon needs an activity that resolves SENDTO with the sms scheme, so one is
        // registered before icon index 1 is tapped.
        install("com.example.sms", Intent.ACTION_SENDTO, "sms");
        rowIcon("+447700900102", 1).performClick();
        Intent text = started();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals("+447700900102", text.getData().getSchemeSpecificPart());
    }

    @Test
    public void starsAndUnstars() {
        open("Ada Lovelace");
        // The seed contact starts starred, so the first tap unstars it. isStarred reads the state
        // back rather than trusting the label.
        fragment.addToFavoriteText.performClick();
        assertFalse(fragment.isStarred(fragment.contactId));
        assertEquals("Add to favourites", fragment.addToFavoriteText.getText().toString());
        fragment.addToFavoriteText.performClick();
        assertTrue(fragment.isStarred(fragment.contactId));
        assertEquals("Remove from favourites", fragment.addToFavoriteText.getText().toString());
    }

    @Test
    public void deletesTheContactAndItsShortcutAfterConfirming() {
        open("Alan Turing");
        // The shortcut is created first so that its install broadcast exists for broadcast() to
        // find after the delete.
        activity.findViewById(R.id.createshortcut).performClick();
        activity.findViewById(R.id.deleteContactTextView).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete Alan Turing Contact ?", shadowOf(confirm).getMessage().toString());
        // Cancelling must leave the contact in place, so exactly one row still matches the name.
        press(confirm, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, count("display_name = 'Alan Turing'"));

        activity.findViewById(R.id.deleteContactTextView).performClick();
        // Confirming deletes the row and sends the user back to Starting_Activity, which is asked
        // to go to Contacts.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, count("display_name = 'Alan Turing'"));
        Intent home = started();
        assertEquals(Starting_Activity.class.getName(), home.getComponent().getClassName());
        assertEquals("GoToContacts", home.getStringExtra("GoTo"));
        // the launcher removes the shortcut whose name and intent match the one it was given
        Intent added = broadcast("com.android.launcher.action.INSTALL_SHORTCUT");
        Intent removed = broadcast("com.android.launcher.action.UNINSTALL_SHORTCUT");
        assertEquals(added.getStringExtra(Intent.EXTRA_SHORTCUT_NAME), removed.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent addedTarget = added.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        Intent removedTarget = removed.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // filterEquals compares action, data, type, class and categories but not extras. The
        // target's toString is the failure message.
        assertTrue(removedTarget.toString(), addedTarget.filterEquals(removedTarget));
        // The shortcut target carries backlabel Back, not the Contacts label this screen was
        // opened with.
        assertEquals("Back", removedTarget.getStringExtra("backlabel"));
    }

    @Test
    public void blocksAndHidesEveryNumber() {
        open("Ada Lovelace");
        // Blocking writes true into settings under each of the contact's numbers, keyed by the
        // number itself.
        fragment.blockContactText.performClick();
        assertEquals("Unblock contact", fragment.blockContactText.getText().toString());
        assertTrue(settings().getBoolean("+447700900101", false));
        assertTrue(settings().getBoolean("+442079460101", false));
        fragment.blockContactText.performClick();
        assertEquals("Block contact", fragment.blockContactText.getText().toString());
        // A default of true means this passes only if unblocking wrote false, not if the key were
        // simply removed.
        assertFalse(settings().getBoolean("+447700900101", true));

        fragment.hideCallerIdText.performClick();
        assertEquals("Show caller ID", fragment.hideCallerIdText.getText().toString());
        // Hiding the caller ID uses its own preferences file, again keyed by number.
        assertTrue(app.getSharedPreferences("hidecallerid", 0).getBoolean("+442079460101", false));
        // the stored state shows when the screen opens again
        open("Ada Lovelace");
        assertEquals("Show caller ID", fragment.hideCallerIdText.getText().toString());
        // The block was undone above, so the screen reopens unblocked while the hidden state
        // remains.
        assertEquals("Block contact", fragment.blockContactText.getText().toString());
    }

    /** The labels count by their text, whatever string object holds it. */
    @Test
    public void blocksAndHidesWhenTheLabelIsAnEqualCopy() {
        open("Alan Turing");
        // new String gives a separate object with equal text. The click must decide by the text's
        // contents to take the block branch.
        fragment.blockContactText.setText(new String("Block contact"));
        fragment.blockContactText.performClick();
        assertTrue(settings().getBoolean("+447700900102", false));
        fragment.hideCallerIdText.setText(new String("Hide caller ID"));
        fragment.hideCallerIdText.performClick();
        assertTrue(app.getSharedPreferences("hidecallerid", 0).getBoolean("+447700900102", false));
    }

    @Test
    public void sharesTheVcard() throws IOException {
        open("Ada Lovelace");
        // The vCard is written to a file and passed as EXTRA_STREAM; the test reads it back from
        // the URI's path.
        fragment.getView().findViewById(R.id.shareVcard).performClick();
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/x-vcard", share.getType());
        String card = new String(Files.readAllBytes(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM))
                .getPath()).toPath()), "UTF-8");
        assertTrue(card, card.contains("FN:Ada Lovelace"));
        assertTrue(card, card.contains("TEL;TYPE=WORK,VOICE:+447700900101"));
        assertTrue(card, card.contains("EMAIL;TYPE=PREF,INTERNET:ada@example.com"));
        // The whole address sits in the street field, after empty post-office-box and extended
        // fields.
        assertTrue(card, card.contains("ADR;TYPE=WORK:;;12 St James's Square, London;"));
    }

    @Test
    public void addressOpensTheMapAndEmailTheMailApp() {
        open("Ada Lovelace");
        ((View) find("12 St James's Square, London").getParent()).performClick();
        assertEquals("No Application Available on device to perform this Action", ShadowToast.getTextOfLatestToast());

        // install() adds an activity plus an intent filter with the DEFAULT category for the given
        // action and scheme, so the intents now resolve.
        install("com.google.android.apps.maps", Intent.ACTION_VIEW, "geo");
        install("com.example.mail", Intent.ACTION_SENDTO, "mailto");
        ((View) find("12 St James's Square, London").getParent()).performClick();
        Intent map = started();
        // The address goes into the geo query as typed, and the intent names the maps package
        // explicitly.
        assertEquals("geo:0,0?q=12 St James's Square, London", map.getData().toString());
        assertEquals("com.google.android.apps.maps", map.getPackage());
        ((View) find("ada@example.com").getParent()).performClick();
        assertEquals("mailto:ada@example.com", started().getData().toString());
    }

    @Test
    public void setsAReminderThatOpensThePopup() {
        open("Alan Turing");
        Calendar at = setReminderForTomorrowAt930();

        // The helper's calendar keeps today's time of day, so it is set to 9:30:00 here to match
        // the alarm.
        at.set(Calendar.HOUR_OF_DAY, 9);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // Milliseconds were never reset on this calendar, so a tolerance of one second absorbs
        // them.
        assertTrue(Math.abs(alarm.triggerAtTime - at.getTimeInMillis()) < 1000);
        // Reminder state is keyed by the display name followed by SetReminder, with a _status
        // suffix for the flag.
        assertTrue(settings().getBoolean("Alan TuringSetReminder_status", false));
        assertEquals("Tomorrow at 9:30 AM", settings().getString("Alan TuringSetReminder", null));
        assertEquals("Reminder set for", fragment.reminderText.getText().toString());
        assertEquals("Tomorrow at 9:30 AM", fragment.reminderTime.getText().toString());

        // the alarm goes off: its receiver opens the popup for the contact
        alarms.fireAlarm(alarm);
        // Idling lets the work that the receiver posts run before the started activity is read.
        ShadowLooper.idleMainLooper();
        Intent popup = started();
        assertEquals(Reminder_popup.class.getName(), popup.getComponent().getClassName());
        assertEquals("Alan Turing", popup.getStringExtra("Contact_Name"));
        assertEquals("+447700900102", popup.getStringExtra("Contact_Number"));
    }

    /**
     * With several numbers the user picks one; the alarm carries the number that was listed at that place,
     * also when the reminder is set again with the other number.
     */
    @Test
    public void reminderTakesTheNumberThatWasPicked() {
        open("Ada Lovelace");
        // The first pass sets a new reminder and picks item 0. The second pass edits it and picks
        // item 1.
        for (int i = 0; i < 2; i++) {
            fragment.reminderText.performClick();
            // Once a reminder exists, the tap first offers remove or edit. POSITIVE edits, which
            // restarts at the date picker.
            if (i > 0) press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
            Calendar at = Calendar.getInstance();
            // Two days ahead keeps the date in the future whatever the current hour.
            at.add(Calendar.DAY_OF_YEAR, 2);
            pickDate(at);
            pickTime(10, 0);
            AlertDialog numbers = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Select Number", shadowOf(numbers).getTitle().toString());
            // The text is captured before the click, so the check ties the alarm to what was
            // listed at index i, not to a fixed number.
            String listed = shadowOf(numbers).getItems()[i].toString();
            shadowOf(numbers).clickOnItem(i);
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                    .peekNextScheduledAlarm();
            // The number travels in the intent saved inside the alarm's PendingIntent.
            assertEquals(listed, shadowOf(alarm.operation).getSavedIntent().getStringExtra("Contact_Number"));
        }
    }

    @Test
    public void reminderInThePastIsRefused() {
        open("Alan Turing");
        fragment.reminderText.performClick();
        Calendar at = Calendar.getInstance();
        // Yesterday is refused at the date step, so no time picker follows.
        at.add(Calendar.DAY_OF_YEAR, -1);
        pickDate(at);
        assertEquals("Reminder Can't Set in Past!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() instanceof TimePickerDialog);

        // today, at a time that has gone by
        fragment.reminderText.performClick();
        pickDate(Calendar.getInstance());
        // Clears the toast from the first refusal, so the next check sees only a toast from the
        // time step.
        ShadowToast.reset();
        // 00:00 today has already gone by whenever the test runs.
        pickTime(0, 0);
        assertEquals("Reminder Can't Set in Past!", ShadowToast.getTextOfLatestToast());
        // Neither refusal schedules an alarm or sets the status flag.
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        assertFalse(settings().getBoolean("Alan TuringSetReminder_status", false));
    }

    @Test
    public void removesOrEditsTheReminder() {
        // The reminder is seeded straight into settings, with no alarm behind it, so the screen
        // shows it from stored state alone.
        settings().edit().putBoolean("Alan TuringSetReminder_status", true)
                .putString("Alan TuringSetReminder", "Tomorrow at 9:30 AM").commit();
        open("Alan Turing");
        assertEquals("Tomorrow at 9:30 AM", fragment.reminderTime.getText().toString());
        fragment.reminderText.performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(settings().getBoolean("Alan TuringSetReminder_status", true));
        assertEquals("Set reminder", fragment.reminderText.getText().toString());
        assertEquals(View.GONE, fragment.reminderTime.getVisibility());

        // Removal cleared the flag, so it is set again to make the next tap offer remove or edit
        // rather than start a new reminder.
        settings().edit().putBoolean("Alan TuringSetReminder_status", true).commit();
        fragment.reminderText.performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // edit starts over at the date
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof DatePickerDialog);
    }

    @Test
    public void removingTheReminderCancelsItsAlarm() {
        open("Alan Turing");
        setReminderForTomorrowAt930();
        fragment.reminderText.performClick();
        // Removal must also cancel the alarm the helper scheduled, leaving none pending.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    @Test
    public void opensTheCallScreensOfARecentCall() {
        Intent recents = new Intent();
        recents.putExtra("backlabel", "Recents");
        recents.putExtra("initbottom", "2");
        recents.putExtra("number", "+447700900102");
        recents.putExtra("call_dur", "");
        recents.putExtra("calltype", "Missed");
        recents.putExtra("conConnectTime", "10:15 AM");
        recents.putExtra("conConnectDate", "01-Mar-2026");
        open("Alan Turing", recents);
        assertEquals("Missed", ((TextView) activity.findViewById(R.id.calltype)).getText().toString());
        assertEquals("01-Mar-2026", ((TextView) activity.findViewById(R.id.calldate)).getText().toString());
        // the number the screen was opened for carries the tag
        assertEquals(2, all("Recents").size());

        fragment.callHistoryLayout.performClick();
        Intent history = started();
        // substring(1) drops the leading dot that a short class name has when the class lies in
        // the app's package.
        assertEquals("ViewAllCallHistory", history.getComponent().getShortClassName().substring(1));
        assertEquals("+447700900102", history.getStringExtra("number"));
        activity.findViewById(R.id.call_log_report).performClick();
        Intent report = started();
        assertEquals("ReportForContactLog", report.getComponent().getShortClassName().substring(1));
        // The name is read through get() and toString(), so it passes whatever CharSequence type
        // it is stored as.
        assertEquals("Alan Turing", report.getExtras().get("name").toString());
        assertEquals("+447700900102", report.getStringExtra("number"));
        fragment.noteText.performClick();
        Intent notes = started();
        assertEquals("com.zenroro.caller.screen.sprite.coc.quickbubble.ViewContactNote", notes.getComponent().getClassName());
        // Notes and recordings take a Bundle named numbers. Its all_number list here holds only
        // the opened number.
        assertEquals("[+447700900102]", notes.getBundleExtra("numbers").getStringArrayList("all_number").toString());
        fragment.callRecordingsText.performClick();
        Intent recordings = started();
        assertEquals("ContactCallRecording", recordings.getComponent().getShortClassName().substring(1));
        assertEquals("[+447700900102]", recordings.getBundleExtra("numbers").getStringArrayList("all_number").toString());
    }

    // ---- helpers ----

    /** The platform's MediaStore.Images.Media.getBitmap (Robolectric's answers a blank bitmap for any URI). */
    @Implements(MediaStore.Images.Media.class)
    public static class PlatformMediaBitmaps {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            // Left open: closing a provider's stream under Robolectric needs java.io opened to it on JDK 17.
            InputStream in = cr.openInputStream(url);
            return BitmapFactory.decodeStream(in);
        }
    }

    private void open(String name) {
        // Opens the screen as the contacts list does, which most tests need.
        open(name, new Intent().putExtra("backlabel", "Contacts"));
    }

    private void open(String name, Intent intent) {
        // The first contact whose display name matches exactly supplies the _id and lookup key for
        // the lookup URI, which becomes the intent's data.
        Cursor c = app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[] {"_id", "lookup"}, "display_name = ?", new String[] {name}, null);
        // Fails at once if the name is absent, rather than opening a screen with no contact.
        assertTrue(c.moveToFirst());
        intent.setClass(app, ContactDetailActivity.class);
        intent.setData(ContactsContract.Contacts.getLookupUri(c.getLong(0), c.getString(1)));
        c.close();
        // setup() runs create, start, post-create, resume and visible, so the fragment is attached
        // by the time it is looked up.
        activity = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        fragment = (ContactDetailFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.contact_detail_container);
        assertNotNull(fragment);
    }

    private SharedPreferences settings() {
        // The screen keeps SIM choices, blocks, the last dialled number and reminders in this
        // shared file.
        return app.getSharedPreferences("settings", 0);
    }

    private Intent started() {
        // Pops from a queue: each call returns the next unread start, and null once none remain.
        // Tests use that null to show nothing started yet.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent broadcast(String action) {
        // Returns the first broadcast with the action, so a later one with the same action is
        // never seen.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) return sent;
        }
        throw new AssertionError("no " + action);
    }

    /** The call (0), SMS (1) or WhatsApp (2) icon of a phone row. */
    private View rowIcon(String number, int which) {
        // From the number's text view, two parents up is the row. Its second child holds one
        // wrapper per icon, and the icon is the first child of wrapper `which`. The layout must
        // keep that nesting.
        ViewGroup row = (ViewGroup) find(number).getParent().getParent();
        return ((ViewGroup) ((ViewGroup) row.getChildAt(1)).getChildAt(which)).getChildAt(0);
    }

    private int count(String where) {
        // The where text goes into the selection unbound, so callers quote the name themselves.
        Cursor c = app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, where, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    private void install(String pkg, String action, String scheme) {
        // Each handler gets an activity named after its package plus .Main.
        // addActivityIfNotPresent keeps a repeated install from adding it twice.
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Taps the reminder row and picks tomorrow at 9:30 AM; returns the picked day. */
    private Calendar setReminderForTomorrowAt930() {
        fragment.reminderText.performClick();
        Calendar at = Calendar.getInstance();
        // Only the day moves; the time of day stays at now until pickTime sets it.
        at.add(Calendar.DAY_OF_YEAR, 1);
        pickDate(at);
        pickTime(9, 30);
        return at;
    }

    private void pickDate(Calendar at) {
        // Casts the newest dialog, so this fails if the screen has not just shown a date picker.
        DatePickerDialog dialog = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.updateTime(hour, minute);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private static void press(AlertDialog dialog, int which) {
        // Idling afterwards lets whatever the button posts run before the caller looks for the
        // next dialog, toast or intent.
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private List<TextView> all(String text) {
        // Collects every visible text view whose whole text equals the argument, searching from
        // the window's decor view.
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), text, found);
        return found;
    }

    private TextView find(String text) {
        List<TextView> found = all(text);
        // Exactly one match is required, so a value shown twice cannot pass by hitting the wrong
        // row.
        assertEquals("views showing " + text, 1, found.size());
        return found.get(0);
    }

    private static void collect(View v, String text, List<TextView> found) {
        // A hidden or gone view is skipped together with all its children, so collapsed blocks
        // never match.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) found.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, found);
        }
    }

    /** The label of a detail or phone row: the first text of the row that shows the value. */
    private String labelOf(String value) {
        View row = find(value);
        while (((View) row.getParent()).getId() != R.id.addnumbers) row = (View) row.getParent();
        return firstText(row);
    }

    private static String firstText(View v) {
        // Depth-first in child order: the first text view found wins even if its text is empty.
        // The result is null only when the subtree holds no text view.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
