/*
 * Robolectric tests of the main screen, Starting_Activity, against the seeded phone data. They
 * cover tab switching, the contacts page and its group shortcut, the first-run screen, the
 * page-transition setting and the rating dialog's launch and day counts. Most tests first store
 * first_screen as false so that the first-run screen does not open. Several tests read the pager
 * through the static Starting_Activity.viewPager, which is always the most recently created
 * instance.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import phone.PhoneStandIn;

@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Builds through setup and drains the main looper, returning the controller so a test can
     * pause, resume or recreate.
     */
    private static ActivityController<Starting_Activity> start(Intent intent) {
        ActivityController<Starting_Activity> controller =
                Robolectric.buildActivity(Starting_Activity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The contacts page on a group shortcut's members (seed group 2, Friends). */
    private static ActivityController<Starting_Activity> startOnGroup() {
        // Group id 2 is passed as an int extra, together with the GoTo value that selects the
        // contacts page.
        return start(new Intent().putExtra("GoTo", "GoToContacts").putExtra("ShortcutGroup", 2));
    }

    private static int backgroundRes(View view) {
        // Reads the resource id that a tab's background drawable was created from, used to tell
        // selected from unselected tab images.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void startsOnTheDialpadAndTabsSwitchAndRefreshPages() {
        PhoneStandIn.install();
        prefs("preferences").edit().putBoolean("first_screen", false).commit();
        Starting_Activity activity = start(new Intent()).get();
        // Five pages, and the screen opens on page 3, the keypad.
        assertEquals(5, Starting_Activity.viewPager.getAdapter().getCount());
        assertEquals(3, Starting_Activity.viewPager.getCurrentItem());
        // the start page's refresh ran: loading view gone, keypad tab marked, top bar gone
        assertEquals(View.GONE, activity.animatedView.getVisibility());
        assertEquals(R.drawable.keypad_s, backgroundRes(activity.keypadTab));
        assertEquals(View.GONE, activity.topBar.getVisibility());

        View[] tabs = {activity.favoritesTab, activity.recentCallsTab, activity.contactsTab,
                activity.voicemailTab, activity.keypadTab};
        // Expected page per tab, in click order; the keypad comes last, so the loop ends with the
        // bar hidden again.
        int[] pages = {0, 1, 2, 4, 3};
        int[] selected = {R.drawable.favorites_s, R.drawable.recentscallshover, R.drawable.contacts_s,
                R.drawable.voicemail_s, R.drawable.keypad_s};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(pages[i], Starting_Activity.viewPager.getCurrentItem());
            assertEquals(selected[i], backgroundRes(tabs[i]));
            // The top bar shows on every page except page 3.
            assertEquals(pages[i] == 3 ? View.GONE : View.VISIBLE, activity.topBar.getVisibility());
        }
        assertTrue(activity.favoritesFragment != null && activity.missedCallFragment != null
                && activity.detailNavigation != null && activity.settingsFragment != null);
        boolean logged = false;
        // The click on the recent-calls tab must have logged this analytics line; ShadowLog keeps
        // the messages written under each tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            logged |= item.msg.equals("main_fragment_click fragment_name=Recent");
        }
        assertTrue(logged);
    }

    @Test
    public void goToContactsOpensTheContactsPageAndBackLeavesAGroup() {
        PhoneStandIn.install();
        prefs("preferences").edit().putBoolean("first_screen", false).commit();
        Starting_Activity activity = start(new Intent().putExtra("GoTo", "GoToContacts")).get();
        // The GoTo extra opens page 2, the contacts page.
        assertEquals(2, Starting_Activity.viewPager.getCurrentItem());
        int all = activity.detailNavigation.contactsFragment.adapter.getCount();
        assertTrue(all > 0);

        // a group shortcut: the group's members (seed group 2, Friends), then back to all contacts
        activity = startOnGroup().get();
        DetailNavigation contacts = activity.detailNavigation;
        int members = contacts.groupMembersFragment.adapter.getCount();
        // The group shows some contacts but fewer than the whole list.
        assertTrue(members > 0 && members < all);
        // The first back press drops the group list and returns to all contacts without finishing;
        // the second back press finishes.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(contacts.groupMembersFragment);
        assertTrue(contacts.contactsFragment.isAdded());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void groupResumeShowsARenamedMemberAndClosesTheOldList() {
        PhoneStandIn.install();
        prefs("preferences").edit().putBoolean("first_screen", false).commit();
        ActivityController<Starting_Activity> controller = startOnGroup();
        GroupMembersFragment group = controller.get().detailNavigation.groupMembersFragment;
        Cursor shown = group.adapter.getCursor();
        ContentValues name = new ContentValues();
        name.put("data1", "Grace Brewster");
        // Renames the seeded contact in the data table while the group list holds its old cursor.
        controller.get().getContentResolver().update(ContactsContract.Data.CONTENT_URI, name, "mimetype = ? AND data1 = ?",
                new String[] {ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "Grace Hopper"});
        // Pause and resume reload the group list: the new cursor holds the new name and the old
        // one has been closed.
        controller.pause().resume();
        Cursor members = group.adapter.getCursor();
        boolean renamed = false;
        // moveToPosition(-1) rewinds to before the first row, so moveToNext visits every row;
        // column 2 holds the name.
        for (members.moveToPosition(-1); members.moveToNext(); ) renamed |= members.getString(2).equals("Grace Brewster");
        assertTrue(renamed);
        assertTrue(shown.isClosed());
    }

    @Test
    public void groupMembersComeBackWhenTheScreenIsRecreated() {
        PhoneStandIn.install();
        prefs("preferences").edit().putBoolean("first_screen", false).commit();
        ActivityController<Starting_Activity> controller = startOnGroup();
        int members = controller.get().detailNavigation.groupMembersFragment.adapter.getCount();
        // After recreate the group page is rebuilt with the same number of members.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(members, controller.get().detailNavigation.groupMembersFragment.adapter.getCount());
    }

    @Test
    public void firstRunShowsGettingStartedUntilItIsDone() {
        PhoneStandIn.install();
        // Without first_screen stored, the main screen starts Getting_start.
        Starting_Activity activity = start(new Intent()).get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Getting_start.class.getName(), next.getComponent().getClassName());

        // notification access missing (no listener enabled at all, then only another app): the
        // settings screen opens and first_screen stays
        Getting_start gettingStart;
        // null leaves no listener enabled; the second value names only another app. In both cases
        // the button opens the listener settings and first_screen stays true or absent.
        for (String listeners : new String[] {null, "other.app/.Listener"}) {
            Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners", listeners);
            gettingStart = Robolectric.buildActivity(Getting_start.class).setup().get();
            gettingStart.findViewById(R.id.getStartedButton).performClick();
            assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                    shadowOf(gettingStart).getNextStartedActivity().getAction());
            assertTrue(prefs("preferences").getBoolean("first_screen", true));
        }

        // Once this package's own listener is listed, the button finishes the screen and stores
        // first_screen as false.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/.NotificationService");
        gettingStart = Robolectric.buildActivity(Getting_start.class).setup().get();
        gettingStart.findViewById(R.id.getStartedButton).performClick();
        assertTrue(gettingStart.isFinishing());
        assertFalse(prefs("preferences").getBoolean("first_screen", true));

        // On the next start nothing is launched.
        activity = start(new Intent()).get();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void transitionEffectSettingPicksTheEffect() {
        PhoneStandIn.install();
        prefs("preferences").edit().putBoolean("first_screen", false).commit();
        // Effect 1 scales a page halfway through a swipe, at position 0.5, to 0.85.
        prefs("settings").edit().putInt("transition_effect", 1).commit();
        ActivityController<Starting_Activity> controller = start(new Intent());
        Starting_Activity activity = controller.get();
        View page = new View(activity);
        StartingPageTransformer transformer = new StartingPageTransformer(activity);
        transformer.transformPage(page, 0.5f);
        assertEquals(0.85f, page.getScaleX(), 0.001f);

        prefs("settings").edit().putInt("transition_effect", 4).commit();
        // After a pause and a resume, the same transformer applies effect 4, which leaves the page
        // at scale 1 with no translation.
        controller.pause().resume();
        transformer.transformPage(page, 0.5f);
        assertEquals(1f, page.getScaleX(), 0.001f);
        assertEquals(0f, page.getTranslationX(), 0.001f);
    }

    @Test
    public void rateDialogWaitsForLaunchesAndDays() {
        PhoneStandIn.install();
        Getting_start context = Robolectric.buildActivity(Getting_start.class).setup().get();
        // Needs three launches and zero days before the dialog shows.
        AppRatingDialog dialog = new AppRatingDialog(context, "").setLaunchCount(3).setDayCount(0);
        dialog.onAppLaunched();
        dialog.onAppLaunched();
        assertNull(ShadowDialog.getLatestDialog());
        dialog.onAppLaunched();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Clears the recorded dialog so that the next check sees only new ones.
        ShadowDialog.reset();

        // launches are reached, but not two days since the first one
        dialog.setDayCount(2).onAppLaunched();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
