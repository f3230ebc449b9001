/*
 * Tests the business dialer from its launcher shortcut through the group tabs, the members screen,
 * contact picking and the calls made one at a time or in sequence by BusinessCallService. Each
 * test seeds groups and members straight into GroupDatabase with group(), opens a screen with
 * open() or members(), acts on its views and then reads both the views and the database back.
 * Dialogs, toasts, broadcasts and started intents are read from Robolectric shadows. Many actions
 * post work to the main looper, so the helpers idle it after each step and the assertions see the
 * settled state.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenroro.caller.screen.sprite.calllog.BusinessDialer;
import com.zenroro.caller.screen.sprite.calllog.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import phone.PhoneStandIn;

/** The business dialer, from its shortcut to the group screens and the sequential calls. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDialerTest {

    private Application app;
    /**
     * Tests write through this instance and expect every screen to read the same data, so what is
     * seeded before a screen opens decides what it lists.
     */
    private GroupDatabase db;

    @Before
    public void setUp() {
        PhoneStandIn.install();
        app = RuntimeEnvironment.getApplication();
        db = new GroupDatabase(app);
        // The field is static, so a run paused in one test would carry over into the next unless
        // it is cleared here.
        MembersActivity.paused = false;
    }

    /**
     * Creates a group and adds members from alternating number and name arguments: group("Sales",
     * number, name) adds one member, and an odd count reads past the array. The id is narrowed to
     * int, the type the screens take in the group_id extra.
     */
    private int group(String name, String... numberNamePairs) {
        int id = (int) db.createGroup(name);
        for (int i = 0; i < numberNamePairs.length; i += 2) {
            db.insertMember(id, numberNamePairs[i], numberNamePairs[i + 1]);
        }
        return id;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass points the caller's intent at the activity, so callers pass only an action or
        // extras; setup() runs create, start, resume and visible, and idling afterwards runs what
        // the activity posted while starting.
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type))
                .setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private MembersActivity members(int groupId) {
        return open(MembersActivity.class, new Intent().putExtra("group_id", groupId));
    }

    /** The row at a position, after laying the list out as the screen would. */
    private static View row(ListView list, int position) {
        // A ListView creates child views only for positions laid out on screen, so the list is
        // first measured and laid out at 1080 by 1920. Subtracting the first visible position
        // turns an adapter position into a child index, and getChildAt gives null for a position
        // outside the shown range.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The first view of that type in the tree, and with that text when one is given. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Searches depth first in child order, so the first match wins; when text is given the
        // view is cast to TextView, which holds for the Button and EditText types used here.
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static AlertDialog dialog() {
        // Idles first so a dialog shown from posted work exists before it is fetched; the cast
        // requires the screens to show the support AlertDialog.
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void typeAndPress(AlertDialog dialog, String name, String button) {
        // Searches the whole decor view, so the first EditText and the button with that label are
        // found whether they sit in a custom layout or among the dialog's own buttons.
        View root = dialog.getWindow().getDecorView();
        find(root, EditText.class, null).setText(name);
        find(root, Button.class, button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void chooseItem(AlertDialog dialog, int item) {
        // No item view is passed and the position doubles as the id, so the menus under test are
        // driven by position alone.
        dialog.getListView().performItemClick(null, item, item);
        ShadowLooper.idleMainLooper();
    }

    private List<String> memberNumbers(int groupId) {
        List<String> numbers = new ArrayList<>();
        // Reads the number column in cursor order and closes the cursor, giving a list that
        // compares directly with emptyList or singletonList.
        Cursor c = db.getMembersAll(groupId);
        while (c.moveToNext()) numbers.add(c.getString(c.getColumnIndex(db.numberColumn)));
        c.close();
        return numbers;
    }

    private Intent nextStarted() {
        // Pops the next activity intent the application started; it is null once none are left,
        // which the pause check in the sequential-call test relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    // ---- home screen and groups

    @Test
    public void shortcutOpensTheGroupTabs() {
        BusinessDialer intro = open(BusinessDialer.class, new Intent());
        intro.findViewById(R.id.business_shortcut).performClick();
        // The intro screen installs its shortcut by broadcast, not by starting an activity, and
        // that broadcast is the first one recorded in this test.
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", broadcast.getAction());
        assertEquals("Business dialer", broadcast.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent shortcut = broadcast.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // The intent inside the broadcast is used below to start the home screen, so it must name
        // the main activity.
        assertEquals(BusinessDialerMainActivity.class.getName(), shortcut.getComponent().getClassName());

        group("Sales");
        // Only the second group is a favourite, so the all tab lists two groups and the favourites
        // tab one.
        db.setFavorite(group("Support"), 1);
        BusinessDialerMainActivity home = Robolectric.buildActivity(BusinessDialerMainActivity.class, shortcut)
                .setup().get();
        ListView all = (ListView) home.findViewById(R.id.all_group);
        assertEquals(2, all.getCount());
        assertEquals("Sales", text(row(all, 0), R.id.groupName));
        home.findViewById(R.id.tab_fav_groups).performClick();
        ListView favourites = (ListView) home.findViewById(R.id.fav_group);
        // Switching tabs swaps which container is visible, while both lists stay in the layout.
        assertEquals(View.VISIBLE, home.findViewById(R.id.fav_groups_container).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.all_groups_container).getVisibility());
        assertEquals("Support", text(row(favourites, 0), R.id.groupName));

        intro.findViewById(R.id.SMSActivity_btn_Cancel).performClick();
        // The intro's cancel button finishes it.
        assertTrue(intro.isFinishing());
    }

    @Test
    public void createGroupOpensItsMembers() {
        ActivityController<BusinessDialerMainActivity> controller = Robolectric.buildActivity(
                BusinessDialerMainActivity.class, new Intent(app, BusinessDialerMainActivity.class)).setup();
        BusinessDialerMainActivity home = controller.get();
        ListView all = (ListView) home.findViewById(R.id.all_group);
        // With no groups the list starts hidden.
        assertEquals(View.GONE, all.getVisibility());

        home.findViewById(R.id.addGroup).performClick();
        AlertDialog dialog = dialog();
        // An empty name keeps the dialog showing with a toast, which is why the same dialog takes
        // the valid name next.
        typeAndPress(dialog, "", "Create Group");
        assertEquals("Group name can't be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        typeAndPress(dialog, "Clients", "Create Group");
        assertFalse(dialog.isShowing());
        Intent started = nextStarted();
        assertEquals(MembersActivity.class.getName(), started.getComponent().getClassName());
        Cursor groups = db.getAllGroups();
        assertTrue(groups.moveToFirst());
        assertEquals("Clients", groups.getString(groups.getColumnIndex(db.nameColumn)));
        // The members screen that opens gets the database id of the new group in group_id.
        assertEquals(groups.getInt(groups.getColumnIndex(db.idColumn)), started.getIntExtra("group_id", -1));

        // back from the new group: the list shows it
        controller.pause().stop().restart().start().resume();
        // After the pause, stop and restart cycle the home screen has queried again, and the list
        // is visible now that it holds a group.
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals("Clients", text(row(all, 0), R.id.groupName));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void addGroupDialogTextIsSizedInPixels() {
        open(BusinessDialerMainActivity.class, new Intent(Intent.ACTION_MAIN)).findViewById(R.id.addGroup).performClick();
        View root = dialog().getWindow().getDecorView();
        // getTextSize reports pixels, and the zero delta pins the label at 30 and the button at 24
        // under the xxhdpi qualifier.
        assertEquals(30, find(root, TextView.class, "Group Name").getTextSize(), 0);
        assertEquals(24, find(root, Button.class, "Create Group").getTextSize(), 0);
    }

    @Test
    public void resumeShowsGroupsChangedWhileAway() {
        int id = group("Sales");
        db.setFavorite(id, 1);
        ActivityController<BusinessDialerMainActivity> controller = Robolectric.buildActivity(
                BusinessDialerMainActivity.class, new Intent(app, BusinessDialerMainActivity.class)).setup();
        BusinessDialerMainActivity home = controller.get();
        // The adapter's cursor from before the pause; it is checked closed after the resume, so
        // the re-query replaces the old cursor rather than leaving it open.
        Cursor shown = home.groupListFragment.adapter.getCursor();
        controller.pause().stop();
        // Renamed while the screen is stopped, so only the resume can bring the new name into both
        // tabs.
        db.renameGroup("Key accounts", id);
        controller.restart().start().resume();
        assertEquals("Key accounts", text(row((ListView) home.findViewById(R.id.all_group), 0), R.id.groupName));
        assertEquals("Key accounts", text(row((ListView) home.findViewById(R.id.fav_group), 0), R.id.groupName));
        assertTrue(shown.isClosed());
    }

    @Test
    public void tapOnGroupOpensMembers() {
        group("Sales");
        int id = group("Support");
        BusinessDialerMainActivity home = open(BusinessDialerMainActivity.class, new Intent(Intent.ACTION_MAIN));
        // Row 1 is the second group created, so the started intent must carry that group's id.
        row((ListView) home.findViewById(R.id.all_group), 1).findViewById(R.id.singleGroup).performClick();
        Intent started = nextStarted();
        assertEquals(MembersActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getIntExtra("group_id", -1));
    }

    @Test
    public void favouriteToggleFillsTheFavouritesTab() {
        group("Sales");
        BusinessDialerMainActivity home = open(BusinessDialerMainActivity.class, new Intent(Intent.ACTION_MAIN));
        ListView all = (ListView) home.findViewById(R.id.all_group);
        row(all, 0).findViewById(R.id.singleGroup).performLongClick();
        // Item 0 of the long-press menu adds the group to favourites while it is not one.
        chooseItem(dialog(), 0);
        assertEquals("Group added as favorite", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.tab_fav_groups).performClick();
        ListView favourites = (ListView) home.findViewById(R.id.fav_group);
        assertEquals(View.VISIBLE, favourites.getVisibility());
        assertEquals(1, favourites.getCount());

        // the menu now offers the opposite
        home.findViewById(R.id.tab_all_groups).performClick();
        row(all, 0).findViewById(R.id.singleGroup).performLongClick();
        AlertDialog menu = dialog();
        // Once the group is a favourite, the same first item offers its removal.
        assertEquals("Remove from favorite", menu.getListView().getAdapter().getItem(0).toString());
        chooseItem(menu, 0);
        assertEquals("Group removed from favorite", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.tab_fav_groups).performClick();
        // An empty favourites tab hides its list, and the database still holds the group with no
        // favourites left.
        assertEquals(View.GONE, favourites.getVisibility());
        assertEquals(1, db.getAllGroups().getCount());
        assertEquals(0, db.getFavoriteGroups().getCount());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void renameGroup() {
        int id = group("Sales");
        BusinessDialerMainActivity home = open(BusinessDialerMainActivity.class, new Intent(Intent.ACTION_MAIN));
        ListView all = (ListView) home.findViewById(R.id.all_group);
        row(all, 0).findViewById(R.id.singleGroup).performLongClick();
        // Item 1 opens the rename dialog, whose label is checked at 30 pixels before the new name
        // is entered.
        chooseItem(dialog(), 1);
        assertEquals(30, find(dialog().getWindow().getDecorView(), TextView.class, "Group Name").getTextSize(), 0);
        typeAndPress(dialog(), "Key accounts", "OK");
        assertEquals("Key accounts", db.getGroupName(id));
        assertEquals("Key accounts", text(row(all, 0), R.id.groupName));
    }

    @Test
    public void deleteGroupDropsItsMembers() {
        // Both groups hold the same number, to show that deleting one group's members leaves the
        // other group's copy in place.
        int sales = group("Sales", "+447700900101", "Ada Lovelace");
        int support = group("Support", "+447700900101", "Ada Lovelace");
        BusinessDialerMainActivity home = open(BusinessDialerMainActivity.class, new Intent(Intent.ACTION_MAIN));
        ListView all = (ListView) home.findViewById(R.id.all_group);
        row(all, 0).findViewById(R.id.singleGroup).performLongClick();
        // Item 2 asks for confirmation first; the negative button cancels and both groups remain.
        chooseItem(dialog(), 2);
        AlertDialog confirm = dialog();
        press(confirm, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, db.getAllGroups().getCount());

        row(all, 0).findViewById(R.id.singleGroup).performLongClick();
        chooseItem(dialog(), 2);
        // The positive button deletes: the name lookup gives null, the list drops to one row and
        // only the deleted group loses its member row.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(db.getGroupName(sales));
        assertEquals(1, all.getCount());
        assertEquals(Collections.emptyList(), memberNumbers(sales));
        assertEquals(Collections.singletonList("+447700900101"), memberNumbers(support));
    }

    // ---- members screen

    @Test
    public void membersScreenFiltersAllCheckedUnchecked() {
        // Three members with only the second checked, so the filters give 3 for all, 1 checked and
        // 2 unchecked.
        int id = group("Sales", "+447700900101", "Ada Lovelace", "+447700900102", "Alan Turing",
                "+447700900105", "Katherine Johnson");
        db.setMemberChecked(id, "+447700900102", 1);
        MembersActivity screen = members(id);
        ListView list = (ListView) screen.findViewById(R.id.members_list);
        assertEquals("Sales", ((TextView) screen.findViewById(R.id.members_title)).getText().toString());
        assertEquals(3, list.getCount());
        assertEquals("Ada Lovelace", text(row(list, 0), R.id.memberName));

        screen.findViewById(R.id.filter_checked).performClick();
        // The checked filter sets filterFlag to 1; the unchecked filter is passed on as 2, as the
        // service intent in the sequential-call test shows.
        assertEquals(1, screen.filterFlag);
        assertEquals(1, list.getCount());
        assertEquals("Alan Turing", text(row(list, 0), R.id.memberName));
        screen.findViewById(R.id.filter_unchecked).performClick();
        assertEquals(2, list.getCount());
        screen.findViewById(R.id.filter_all).performClick();
        assertEquals(3, list.getCount());
    }

    @Test
    public void checkingMovesAMemberBetweenFilters() {
        int id = group("Sales", "+447700900101", "Ada Lovelace", "+447700900102", "Alan Turing");
        MembersActivity screen = members(id);
        ListView list = (ListView) screen.findViewById(R.id.members_list);
        screen.findViewById(R.id.filter_unchecked).performClick();
        // Under the unchecked filter, ticking the second row checks that member, so once the
        // looper runs it leaves the list and one row remains.
        row(list, 1).findViewById(R.id.markMember).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getCount());
        assertEquals("Ada Lovelace", text(row(list, 0), R.id.memberName));

        screen.findViewById(R.id.filter_checked).performClick();
        View alan = row(list, 0);
        assertEquals("Alan Turing", text(alan, R.id.memberName));
        // Unticking the same member under the checked filter empties that list, so the tick works
        // in both directions.
        alan.findViewById(R.id.markMember).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getCount());
    }

    @Test
    public void deleteModeRemovesAMember() {
        int id = group("Sales", "+447700900101", "Ada Lovelace", "+447700900102", "Alan Turing");
        MembersActivity screen = members(id);
        ListView list = (ListView) screen.findViewById(R.id.members_list);
        // Outside delete mode the delete icon is invisible but keeps its space; delete mode shows
        // it and removes the checkbox container.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.delete_member).getVisibility());
        screen.findViewById(R.id.delete_mode).performClick();
        View ada = row(list, 0);
        assertEquals(View.VISIBLE, ada.findViewById(R.id.delete_member).getVisibility());
        assertEquals(View.GONE, ada.findViewById(R.id.checkBox_Container).getVisibility());

        ada.findViewById(R.id.delete_member).performClick();
        // The looper is advanced 600 ms so delayed work posted by the delete click has run before
        // the database and the list are read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(Collections.singletonList("+447700900102"), memberNumbers(id));
        assertEquals(1, list.getCount());

        screen.findViewById(R.id.delete_mode).performClick();
        // Leaving delete mode brings the checkbox back on the remaining row.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.checkBox_Container).getVisibility());
    }

    @Test
    public void addMembersFromContacts() {
        int id = group("Sales");
        MembersActivity screen = members(id);
        screen.findViewById(R.id.add_members).performClick();
        // The add button starts the picker; its recorded intent is kept so the result can be
        // delivered as the answer to this request.
        Intent pick = nextStarted();
        assertEquals(MultiSelectContactActivity.class.getName(), pick.getComponent().getClassName());

        // Robolectric does not launch a started activity, so the picker is built on its own here.
        MultiSelectContactActivity picker = open(MultiSelectContactActivity.class, new Intent());
        ((SearchView) picker.findViewById(R.id.contact_search)).setQuery("Ada", false);
        // The search query narrows the contact list to two rows.
        ListView contacts = (ListView) picker.findViewById(R.id.contact_list);
        assertEquals(2, contacts.getCount());
        View ada = row(contacts, 0);
        assertEquals("Ada Lovelace", text(ada, R.id.contactName));
        // The number is read from the row, so the final check does not depend on how it is
        // formatted.
        String number = text(ada, R.id.contactNumber);
        ada.findViewById(R.id.singleContact).performClick();
        // binding the rows again keeps one selection
        picker.adapter.notifyDataSetChanged();
        // Binding the rows again must neither toggle nor duplicate the selection made by the
        // click, so one phone id stays selected.
        row(contacts, 0);
        assertEquals(1, picker.adapter.selectedPhoneIds.size());
        picker.findViewById(R.id.select_done).performClick();
        // Done finishes with result code 123, which is handed back to the members screen below
        // together with the picker's result intent.
        assertEquals(123, shadowOf(picker).getResultCode());

        shadowOf(screen).receiveResult(pick, 123, shadowOf(picker).getResultIntent());
        ListView list = (ListView) screen.findViewById(R.id.members_list);
        // The picked contact becomes the group's only member, with the name and number the picker
        // showed.
        assertEquals(1, list.getCount());
        assertEquals("Ada Lovelace", text(row(list, 0), R.id.memberName));
        assertEquals(number, text(row(list, 0), R.id.memberNumber));
    }

    @Test
    public void saveListAsNewGroup() {
        int id = group("Sales", "+447700900101", "Ada Lovelace", "+447700900102", "Alan Turing");
        db.setMemberChecked(id, "+447700900102", 1);
        MembersActivity screen = members(id);
        screen.findViewById(R.id.filter_checked).performClick();
        // Saving under the checked filter copies only the checked member into a new group named in
        // the dialog, and opens that group.
        screen.findViewById(R.id.save_group).performClick();
        typeAndPress(dialog(), "Follow-ups", "Save");
        Intent started = nextStarted();
        int copy = started.getIntExtra("group_id", -1);
        assertEquals("Follow-ups", db.getGroupName(copy));
        assertEquals(Collections.singletonList("+447700900102"), memberNumbers(copy));
    }

    // ---- calls

    @Test
    public void callOneMemberOnTheSimTheSettingsName() {
        // The settings file turns dual-SIM handling and SIM 1 on; the editor is kept to add the
        // always-ask flag later, and its earlier values stay set.
        android.content.SharedPreferences.Editor settings = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putBoolean("offondualsimservice", true).putBoolean("offonsim1", true);
        settings.commit();
        int id = group("Sales", "+447700900101", "Ada Lovelace", "+447700900102", "Alan Turing");
        MembersActivity screen = members(id);
        ListView list = (ListView) screen.findViewById(R.id.members_list);
        // Tapping a member asks how to call; the negative button calls that member alone, whereas
        // the positive button in the sequential test starts the service.
        list.performItemClick(row(list, 1), 1, 1);
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:%2B447700900102", call.getDataString());
        // With SIM 1 on in settings the call carries slot 0 in the com.android.phone.extra.slot
        // extra.
        assertEquals(0, call.getIntExtra("com.android.phone.extra.slot", -1));

        // "always ask": the user picks the SIM
        settings.putBoolean("offonalwaysask", true).commit();
        // With always-ask on, a second dialog offers the SIMs, and choosing item 1 puts 1 in the
        // simSlot extra.
        list.performItemClick(row(list, 1), 1, 1);
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        chooseItem(dialog(), 1);
        call = nextStarted();
        assertEquals("tel:%2B447700900102", call.getDataString());
        assertEquals(1, call.getIntExtra("simSlot", -1));
        // Neither single call starts BusinessCallService.
        assertNull(shadowOf(app).getNextStartedService());
    }

    private static void setRunning(boolean running) {
        // Sets the list ActivityManager reports as running services, with or without
        // BusinessCallService, so a screen asking whether a run is in progress gets the answer the
        // test picks.
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        if (running) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(RuntimeEnvironment.getApplication(), BusinessCallService.class);
            services.add(info);
        }
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(services);
    }

    private static void endCall(BusinessCallService service) {
        // A finished call is driven as OFFHOOK then IDLE on the service's own TelephonyManager,
        // and the looper is idled so whatever the service posts in response runs.
        shadowOf(service.telephonyManager).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(service.telephonyManager).setCallState(TelephonyManager.CALL_STATE_IDLE);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void callsRunInTurnWithPauseAndRestart() {
        int id = group("Sales", "+447700900101", "Ada Lovelace", "+447700900102", "Alan Turing",
                "+447700900105", "Katherine Johnson");
        // The first member is already checked, so the unchecked filter lists the other two and row
        // 0 is the second member.
        db.setMemberChecked(id, "+447700900101", 1);
        MembersActivity screen = members(id);
        screen.findViewById(R.id.filter_unchecked).performClick();
        ListView list = (ListView) screen.findViewById(R.id.members_list);
        list.performItemClick(row(list, 0), 0, 0);
        // The positive button starts the sequential run as a service and passes the unchecked
        // filter as filterFlag 2.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BusinessCallService.class.getName(), start.getComponent().getClassName());
        assertEquals(2, start.getIntExtra("filterFlag", -1));

        setRunning(true);
        BusinessCallService service = Robolectric.buildService(BusinessCallService.class, start).create()
                .startCommand(0, 1).get();
        assertEquals("tel:%2B447700900102", nextStarted().getDataString());
        // a refused tap while the calls run
        list.performItemClick(row(list, 0), 0, 0);
        // While the service is reported as running, a further tap is refused with a toast.
        assertEquals("Call is already Running", ShadowToast.getTextOfLatestToast());

        endCall(service);
        ProgressBar progress = (ProgressBar) screen.findViewById(R.id.call_progress);
        assertTrue(progress.isEnabled());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        int halfway = progress.getProgress();
        // After the call ends the enabled progress bar counts toward the next call; 150 to 210 of
        // the 360 it reaches, after 5 s, puts the wait at about 10 s.
        assertTrue(halfway > 150 && halfway < 210);
        screen.findViewById(R.id.play_pause).performClick();
        // Paused for 20 s, no call is started and the progress does not move.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertNull(nextStarted());
        assertEquals(halfway, progress.getProgress());
        screen.findViewById(R.id.play_pause).performClick();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // Resumed, 6 more seconds bring the unpaused time to 11 s, past the wait: the third member
        // is dialled, the bar stands at 360 and is disabled during the call.
        assertEquals("tel:%2B447700900105", nextStarted().getDataString());
        assertEquals(360, progress.getProgress());
        assertFalse(progress.isEnabled());

        // the last call ends the run and offers a restart
        endCall(service);
        // Ending the last call stops the service itself and shows a restart dialog, and accepting
        // it starts the service again from position 0 with the same filter.
        assertTrue(shadowOf(service).isStoppedBySelf());
        AlertDialog restart = dialog();
        press(restart, DialogInterface.BUTTON_POSITIVE);
        Intent again = shadowOf(app).getNextStartedService();
        assertEquals(0, again.getIntExtra("position", -1));
        assertEquals(2, again.getIntExtra("filterFlag", -1));
    }

    @Test
    public void calledMembersAreMarkedUntilTheNextRun() {
        int id = group("Sales", "+447700900101", "Ada Lovelace", "+447700900102", "Alan Turing");
        // The service is started directly with a group and position 0, without going through the
        // members screen or a filter.
        Intent start = new Intent(app, BusinessCallService.class).putExtra("group_id", id).putExtra("position", 0);
        BusinessCallService service = Robolectric.buildService(BusinessCallService.class, start).create()
                .startCommand(0, 1).get();
        endCall(service);
        MembersActivity screen = members(id);
        ListView list = (ListView) screen.findViewById(R.id.members_list);
        // After its call ends the first member's row is tinted with the divider colour, while the
        // uncalled second row stays fully transparent.
        assertEquals(app.getResources().getColor(R.color.divider_color),
                ((android.graphics.drawable.ColorDrawable) row(list, 0).getBackground()).getColor());
        assertEquals(0, ((android.graphics.drawable.ColorDrawable) row(list, 1).getBackground()).getAlpha());

        // A new start command with id 2 begins another run and clears the marks, which the
        // reloaded list shows on the first row.
        service.onStartCommand(start, 0, 2);
        screen.reloadMembers();
        assertEquals(0, ((android.graphics.drawable.ColorDrawable) row(list, 0).getBackground()).getAlpha());
    }

    // ---- rules

    @Test
    public void aMemberIsItsGroupAndNumber() {
        // The same number added twice to one group stays one member, and a member is named by its
        // group and number together, so checking and removing act only in the group given.
        int sales = group("Sales", "+447700900101", "Ada Lovelace", "+447700900101", "Ada L.");
        int support = group("Support", "+447700900101", "Ada Lovelace");
        assertEquals(Collections.singletonList("+447700900101"), memberNumbers(sales));
        db.setMemberChecked(support, "+447700900101", 1);
        assertEquals(0, db.getMembersChecked(sales).getCount());
        assertEquals(1, db.getMembersChecked(support).getCount());
        db.removeMember(sales, "+447700900101");
        assertEquals(Collections.emptyList(), memberNumbers(sales));
        assertEquals(Collections.singletonList("+447700900101"), memberNumbers(support));
    }
}
