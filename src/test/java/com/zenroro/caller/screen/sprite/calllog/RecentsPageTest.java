/*
 * Robolectric tests of the main activity's Recents page, run against the call log that
 * PhoneStandIn seeds before each test. Setup builds a fresh activity, turns the pager to page 1
 * and waits until the All list has loaded. Tests reach the list fragments through fragment(), find
 * laid-out rows by their number text with row(), and check the provider afterwards with calls(). A
 * test that changes the list waits on the looper before it counts rows again, because deletes and
 * reloads finish on later looper turns, not on the click.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import phone.PhoneStandIn;

/** The Recents page (pager page 1) of the main screen: the All, Missed and flagged-numbers lists. */
@RunWith(RobolectricTestRunner.class)
public class RecentsPageTest {

    /**
     * Kept as a field so a test can drive the lifecycle again, as the notification test does with
     * pause().resume().
     */
    private ActivityController<Starting_Activity> controller;
    private Starting_Activity activity;

    @Before
    public void openRecents() {
        // Installed before the activity is built, so the activity's first queries see the seeded
        // log that the row counts below assume.
        PhoneStandIn.install();
        // commit() writes before it returns, so the value is stored before setup() creates the
        // activity and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("first_screen", false).commit();
        controller = Robolectric.buildActivity(Starting_Activity.class).setup();
        activity = controller.get();
        // viewPager is a static field of Starting_Activity; passing false skips the smooth scroll,
        // so no animation has to run before the page is current.
        Starting_Activity.viewPager.setCurrentItem(1, false);
        idle(100);
        waitForAllList(true);
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task that falls due in that
     * time, including delayed posts.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The All list loads on its loader's worker thread: joins each running load (its task's get),
     * lets the main looper deliver it, then checks the rows are in the requested mode.
     */
    private CalllogListFragment waitForAllList(boolean editing) {
        // The first idle lets a load that was just requested start before the loop looks for its
        // task.
        idle(100);
        CalllogListFragment all = fragment(CalllogListFragment.class);
        Object load;
        // Loader 0 is the All list's loader; its private mTask is non-null while a load runs, and
        // get() blocks until that background work ends. The idle then delivers the result, which
        // can start a further load, so the loop repeats until no task is left.
        while ((load = ReflectionHelpers.getField(all.getLoaderManager().getLoader(0), "mTask")) != null) {
            ReflectionHelpers.callInstanceMethod(load, "get");
            idle(100);
        }
        // The adapter's editing flag is true right after opening and false after one tap on the
        // edit button, so callers pass the mode they expect.
        assertEquals(editing, all.callLogAdapter.editing);
        assertTrue(all.getListView().getChildCount() > 0);
        return all;
    }

    /**
     * Only rows that are laid out are children, so a number scrolled out of view is not found; the
     * match is on the exact text, "+" included.
     */
    private static View row(ListView list, String number) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.number);
            if (text != null && text.getText().toString().equals(number)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + number);
    }

    /**
     * Each entry is "number type", newest first, e.g. "+447700900101 2" for an outgoing call
     * (CallLog types: 1 incoming, 2 outgoing, 3 missed); a null selection returns the whole log.
     */
    private List<String> calls(String selection) {
        List<String> rows = new ArrayList<String>();
        Cursor c = activity.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[] {"number", "type"}, selection, null, "date DESC");
        while (c.moveToNext()) rows.add(c.getString(0) + " " + c.getInt(1));
        c.close();
        return rows;
    }

    @Test
    public void allListShowsOneRowPerNumberThenTheBanner() {
        ListView list = fragment(CalllogListFragment.class).getListView();
        // 8 numbers in the seeded log, then the banner row
        assertEquals(9, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(8) instanceof com.google.android.gms.ads.AdView);
        // A number with no matching contact is named "Unknown".
        assertEquals("Unknown", ((TextView) row(list, "+447700900999").findViewById(R.id.name)).getText().toString());
        assertEquals("Ada Lovelace", ((TextView) row(list, "+447700900101").findViewById(R.id.name)).getText().toString());
        // In the mode the page opens in, the about button shows and the delete button is hidden.
        assertEquals(View.VISIBLE, row(list, "+447700900101").findViewById(R.id.about_layout).getVisibility());
        assertEquals(View.GONE, row(list, "+447700900101").findViewById(R.id.delete_layout).getVisibility());
    }

    @Test
    public void rowTapsCallAndOpenTheDetailOfContactOrNumber() {
        ListView list = fragment(CalllogListFragment.class).getListView();
        // The call intent's data string percent-encodes the "+" as %2B.
        row(list, "+447700900101").findViewById(R.id.logview).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:%2B447700900101", call.getDataString());

        // The about button opens the contact's detail for a number with a contact and the call log
        // detail for an unknown number, each with its own extras.
        row(list, "+447700900101").findViewById(R.id.about).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Recents", detail.getStringExtra("backlabel"));

        row(list, "+447700900999").findViewById(R.id.about).performClick();
        detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalllogDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("+447700900999", detail.getStringExtra("number"));
    }

    @Test
    public void longPressShowsAppShortcutsAndCalls() {
        CalllogListFragment all = fragment(CalllogListFragment.class);
        // A long press opens the adapter's popup window, and its six app icons are tagged in the
        // order asserted below.
        row(all.getListView(), "+447700900102").findViewById(R.id.logview).performLongClick();
        RecentCallsAdapter adapter = all.callLogAdapter;
        assertTrue(adapter.popupWindow.isShowing());
        View popup = adapter.popupWindow.getContentView();
        assertEquals("Alan Turing", ((TextView) popup.findViewById(R.id.nametext)).getText().toString());
        assertEquals(Arrays.asList("Whatsapp", "Hike", "Viber", "Skype", "Whatsapp Call", "SMS"), Arrays.asList(
                adapter.appIcon1.getTag(), adapter.appIcon2.getTag(), adapter.appIcon3.getTag(),
                adapter.appIcon4.getTag(), adapter.appIcon5.getTag(), adapter.appIcon6.getTag()));

        // Calling from the popup dismisses the popup before starting the call.
        popup.findViewById(R.id.calltolog).performClick();
        assertFalse(adapter.popupWindow.isShowing());
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals("tel:%2B447700900102", call.getDataString());
    }

    @Test
    public void editModeDeletesOneNumbersCallsAndClearEmptiesTheLog() {
        // The edit button reloads the list in the other mode, so the wait must expect editing
        // false, with the button reading "Done" and the clear button shown.
        activity.findViewById(R.id.button_edit_done).performClick();
        CalllogListFragment all = waitForAllList(false);
        assertEquals("Done", ((TextView) activity.findViewById(R.id.btn_edit)).getText().toString());
        View clear = activity.findViewById(R.id.calllog_btn_Cancel);
        assertEquals(View.VISIBLE, clear.getVisibility());

        // The idle covers the delay before the delete is applied. It removes every call of that
        // number whatever its type; 11 calls stay, and the adapter, whose count has no banner row,
        // holds 8 numbers less the deleted one.
        row(all.getListView(), "+447700900102").findViewById(R.id.delete_layout).performClick();
        idle(700);
        assertTrue(calls("number = '+447700900102'").isEmpty());
        assertEquals(11, calls(null).size());
        assertEquals(7, all.callLogAdapter.getCount());

        // Clear asks first; only the btnGallary button of its dialog empties the log and closes
        // the dialog.
        clear.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnGallary).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        assertTrue(calls(null).isEmpty());
    }

    @Test
    public void missedTabListsMissedNumbersAndDeletesOnlyTheirMissedCalls() {
        activity.findViewById(R.id.misscall).performClick();
        idle(100);
        MissedCallsListFragment missed = fragment(MissedCallsListFragment.class);
        ListView list = missed.getListView();
        // +447700900101, 102, 105 and 999 have missed calls, then the banner
        assertEquals(5, list.getAdapter().getCount());

        activity.findViewById(R.id.button_edit_done).performClick();
        idle(100);
        row(missed.getListView(), "+447700900101").findViewById(R.id.delete_layout).performClick();
        idle(700);
        // Only that number's missed calls (type 3) are deleted; its outgoing (2) and incoming (1)
        // calls stay, newest first.
        assertEquals(Arrays.asList("+447700900101 2", "+447700900101 1"), calls("number = '+447700900101'"));
        // One fewer number: three rows plus the banner.
        assertEquals(4, missed.getListView().getAdapter().getCount());

        // Going back to All reloads that list in the mode the page opens in, with editing true,
        // even though edit mode was on in the Missed tab.
        activity.findViewById(R.id.allapps).performClick();
        assertTrue(waitForAllList(true).isVisible());
    }

    @Test
    public void missedListLongPressClosesTheCursorOfTheLastPress() {
        activity.findViewById(R.id.misscall).performClick();
        idle(100);
        MissedCallsListFragment missed = fragment(MissedCallsListFragment.class);
        ListView list = missed.getListView();
        // The listener is called directly with a null view at positions 0 and 1. Each press leaves
        // its own cursor in callLogCursor, so the second press must close the first one while the
        // adapter's cursor stays open.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Cursor first = missed.callLogCursor;
        missed.popupWindow.dismiss();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        assertTrue(missed.popupWindow.isShowing());
        assertTrue(first.isClosed());
        assertFalse(missed.callLogAdapter.getCursor().isClosed());
    }

    @Test
    public void notificationAccessPromptShowsUntilTheAppIsAListener() {
        // The prompt shows while the secure setting names no listener, and tapping it opens the
        // notification listener settings.
        View prompt = activity.findViewById(R.id.checkaccess);
        // no listener enabled at all
        assertEquals(View.VISIBLE, prompt.getVisibility());
        prompt.performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());

        // Names this package's NotificationService as an enabled listener; the pause and resume
        // make the activity check the setting again, which hides the prompt.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/" + activity.getPackageName() + ".NotificationService");
        controller.pause().resume();
        assertEquals(View.GONE, prompt.getVisibility());
    }

    @Test
    public void flaggedNumbersListUnflagsANumber() {
        // The table is created only if it is missing, so this works whether or not the app has
        // opened the database yet; the flagged number has no name, so its row reads "Unknown".
        SQLiteDatabase db = activity.openOrCreateDatabase("flag_contacts", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS flag_numbers (_id integer primary key autoincrement, numbers varchar, name varchar)");
        db.execSQL("INSERT INTO flag_numbers (numbers, name) VALUES ('+447700900999', NULL)");
        activity.findViewById(R.id.tag_number_view).performClick();
        idle(100);
        ListView list = fragment(FlaggedNumbersListFragment.class).getListView();
        View row = row(list, "+447700900999");
        assertEquals("Unknown", ((TextView) row.findViewById(R.id.name)).getText().toString());

        // Unflagging the only number empties the list and brings up the flag_intro view in its
        // place.
        row.findViewById(R.id.info_image).performClick();
        idle(100);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.flag_intro).getVisibility());
    }
}
