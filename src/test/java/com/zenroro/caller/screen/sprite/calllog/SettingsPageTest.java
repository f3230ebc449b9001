/*
 * Robolectric tests of the settings page, which pager page 4 of the main activity shows. Setup
 * seeds two switch preferences, builds the activity, taps the tab that turns the pager to page 4
 * and keeps that page's view for the helpers. text(), image() and click() read or tap views by id
 * on that page; click() returns whatever activity the tap started. Other tests follow a row into
 * the screen it opens with open(), or check the files and share intents the export rows produce.
 * The call log and contacts are emptied and refilled where a test needs exact rows.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import phone.PhoneStandIn;

/** The settings page, pager page 4 of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {

    private ActivityController<Starting_Activity> controller;
    private Starting_Activity main;
    private View page;

    /**
     * Every preference file is opened in private mode from the application, so the tests read the
     * same files the app writes.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Before
    public void openSettingsPage() {
        PhoneStandIn.install();
        prefs("preferences").edit().putBoolean("first_screen", false).commit();
        // Sets one switch on and one off before the activity is built, so the page must show
        // record on and hide-all-id off.
        prefs("settings").edit().putBoolean("callRecord", true).putBoolean("hideallid", false).commit();
        controller = Robolectric.buildActivity(Starting_Activity.class).setup();
        main = controller.get();
        ShadowLooper.idleMainLooper();
        // The tab tap and the idle that follows turn the pager to page 4, which the assertion
        // checks before the page view is taken.
        main.voicemailTab.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, Starting_Activity.viewPager.getCurrentItem());
        page = main.settingsFragment.getView();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the image's drawable was created from, so switch states are compared
     * as R.drawable ids.
     */
    private int image(int id) {
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns null when the tap started no activity, which the vCard test relies on.
     */
    private Intent click(int id) {
        page.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Runs the full setup lifecycle, then idles so posts made while the screen starts have run.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void pageShowsItsRowsAndTheSwitchesWriteTheirKeys() {
        assertEquals("Settings", text(R.id.setting_text));
        assertEquals("Auto reply", text(R.id.auto_reply_text));
        assertEquals("Rate us", text(R.id.rateus_text));
        // The tab's background drawable and TabState.voicemailSelected both follow the tab tap
        // made in setup.
        assertEquals(R.drawable.voicemail_s, shadowOf(main.voicemailTab.getBackground()).getCreatedFromResId());
        assertTrue(TabState.voicemailSelected);

        assertEquals(R.drawable.button_on, image(R.id.record_btn));
        assertEquals(R.drawable.button_off, image(R.id.hideallidbtn));
        // what the switches show is what the phone-state receiver reads
        assertEquals(R.drawable.button_on, image(R.id.blockidbutoon));
        assertTrue(prefs("settings").getBoolean("blockid", false));
        assertTrue(prefs("settings").getBoolean("hideid", false));
        assertFalse(prefs("settings").getBoolean("real_id_service", true));

        // Each tap flips its key and redraws the switch: hideallid goes from false to true, and
        // offonoutgoing is turned off.
        page.findViewById(R.id.hideallidbtn).performClick();
        assertTrue(prefs("settings").getBoolean("hideallid", false));
        assertEquals(R.drawable.button_on, image(R.id.hideallidbtn));
        page.findViewById(R.id.cb_incoming_call).performClick();
        assertFalse(prefs("settings").getBoolean("offonoutgoing", true));
        assertEquals(R.drawable.button_off, image(R.id.cb_incoming_call));
        // drawn the other way round: on means "by first name"
        page.findViewById(R.id.display_contacts_by_btn).performClick();
        assertFalse(prefs("settings").getBoolean("display_by_lastname", true));
        assertEquals(R.drawable.button_on, image(R.id.display_contacts_by_btn));
    }

    @Test
    public void rowsOpenTheirScreens() {
        // The two arrays are parallel, so row i must start screens[i]; the readme row also passes
        // its "key" extra.
        int[] rows = {R.id.speedial, R.id.screendelay, R.id.childlock, R.id.simmanagement, R.id.effect,
                R.id.appdial, R.id.shortcut_icon, R.id.shortcut_icon_group, R.id.about_option, R.id.facebook_sync,
                R.id.businessDialer_layout, R.id.buypro, R.id.readme, R.id.SetSMS_btn_sendSMS};
        Class<?>[] screens = {SpeedDialActivity.class, ScreenDelayActivity.class, Lockdetail.class,
                DualSimSetupActivity.class, SelectTransitionEffect.class, SpeedDialForApps.class, Icon_Create.class,
                Icon_Create_Group.class, About.class, FacebookLoginClass.class, BusinessDialer.class,
                InAppPurchase.class, README_Activity.class, SmsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Intent started = click(rows[i]);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (rows[i] == R.id.readme) {
                assertEquals("key", started.getStringExtra("key"));
            }
        }
        // One of the row taps in the loop also turns on the missed-call notification preference
        // and shows its toast.
        assertTrue(prefs("MISSED_CALL_SHARED_PREF").getBoolean("shouldMissedCallPresent", false));
        assertEquals("Missed call notifications are shown", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateUsAndMoreAppsOpenTheStore() {
        String pkg = main.getPackageName();
        // The rate and more-apps rows open store URIs: details for this package, and a publisher
        // search.
        Intent rate = click(R.id.rateus);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=" + pkg), rate.getData());
        assertEquals(Uri.parse("market://search?q=pub:ExampleDeveloper"), click(R.id.moreapp).getData());

        // without a store app the web pages open instead
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals(web.getData(), click(R.id.rateus).getData());
    }

    @Test
    public void chosenTransitionEffectReachesTheMainScreen() {
        // effect1 is chosen and the screen closed; the main activity reads the choice again on
        // resume, setting transitionEffect to 1.
        SelectTransitionEffect effects = open(SelectTransitionEffect.class, click(R.id.effect));
        effects.findViewById(R.id.effect1).performClick();
        effects.findViewById(R.id.back).performClick();
        controller.pause().resume();
        assertEquals(1, main.transitionEffect);
    }

    @Test
    public void shortcutsAreAddedToTheHomeScreen() {
        Icon_Create shortcuts = open(Icon_Create.class, click(R.id.shortcut_icon));
        shortcuts.findViewById(R.id.contacts_shortcut).performClick();
        // The newest broadcast is the shortcut install; its target reopens the main activity with
        // GoTo set to GoToContacts, and an icon resource is attached.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent install = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals("Contacts", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent target = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(Starting_Activity.class.getName(), target.getComponent().getClassName());
        assertEquals("GoToContacts", target.getStringExtra("GoTo"));
        assertNotNull(install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE));

        // The group screen lists 4 groups; row 2 is built through the adapter's getView with no
        // convert view instead of being laid out.
        Icon_Create_Group groups = open(Icon_Create_Group.class, click(R.id.shortcut_icon_group));
        ListView list = (ListView) groups.findViewById(R.id.group_list);
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Friends", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        row.findViewById(R.id.group_shortcut_btn).performClick();
        sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        install = sent.get(sent.size() - 1);
        assertEquals("Friends", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        target = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // The shortcut carries the group id as an int, compared here with the adapter's string id
        // at the same position.
        assertEquals(groups.adapter.groupIds.get(2), String.valueOf(target.getIntExtra("ShortcutGroup", -1)));
    }

    @Test
    public void csvRowExportsTheWholeCallLogNewestFirst() throws Exception {
        ContentResolver resolver = main.getContentResolver();
        // The log is emptied so the file holds only these two calls: an incoming call of 42 s a
        // minute ago and a missed call now.
        resolver.delete(CallLog.Calls.CONTENT_URI, null, null);
        long now = System.currentTimeMillis();
        resolver.insert(CallLog.Calls.CONTENT_URI, call("+447700900201", CallLog.Calls.INCOMING_TYPE, now - 60000, 42));
        resolver.insert(CallLog.Calls.CONTENT_URI, call("+447700900202", CallLog.Calls.MISSED_TYPE, now, 0));

        Intent export = click(R.id.csv_log_export);
        assertEquals(CreateSingleCallHistoryCSV.class.getName(), export.getComponent().getClassName());
        CreateSingleCallHistoryCSV csv = Robolectric.buildActivity(CreateSingleCallHistoryCSV.class, export).create().get();
        assertEquals("call_history.csv", csv.csvFile.getName());
        List<String> lines = Files.readAllLines(csv.csvFile.toPath());
        // A header plus two rows, newest first, so the missed call leads. The name column is empty
        // for both numbers, and dates and times use dd/MM/yyyy and HH:mm:ss shapes.
        assertEquals(3, lines.size());
        assertEquals("Number,Name,Type,Date,Time,Duration (seconds)", lines.get(0));
        assertTrue(lines.get(1), lines.get(1).matches("\\+447700900202,,Missed,\\d\\d/\\d\\d/\\d{4},\\d\\d:\\d\\d:\\d\\d,0"));
        assertTrue(lines.get(2), lines.get(2).matches("\\+447700900201,,Incoming,.*,42"));
        Intent chooser = shadowOf(csv).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Call history", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(csv.csvFile, new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
    }

    @Test
    public void vcfRowExportsEveryContactsCardInOneFile() throws Exception {
        ContentResolver resolver = main.getContentResolver();
        // With no contacts, the vCard row starts nothing and only shows a toast.
        resolver.delete(ContactsContract.Contacts.CONTENT_URI, null, null);
        assertNull(click(R.id.export_vcf));
        assertEquals("No Contact Available", ShadowToast.getTextOfLatestToast());

        contact(resolver, "Joan Clarke", "+447700900301");
        contact(resolver, "Mary Somerville", "+447700900302");
        Intent share = click(R.id.export_vcf);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/x-vcard", share.getType());
        File file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("contacts.vcf", file.getName());
        String cards = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts each
        // "BEGIN:VCARD": one card per contact. Lines end in CRLF, as vCard uses.
        assertEquals(cards, 2, cards.split("BEGIN:VCARD", -1).length - 1);
        assertTrue(cards, cards.contains("FN:Joan Clarke\r\n"));
        assertTrue(cards, cards.contains("TEL;TYPE=CELL:+447700900301\r\n"));
        assertTrue(cards, cards.contains("FN:Mary Somerville\r\n"));
        assertTrue(cards, cards.contains("TEL;TYPE=CELL:+447700900302\r\n"));
    }

    /**
     * Builds one call log row; the duration is in seconds and the date in epoch milliseconds.
     */
    private static ContentValues call(String number, int type, long date, long seconds) {
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, number);
        call.put(CallLog.Calls.TYPE, type);
        call.put(CallLog.Calls.DATE, date);
        call.put(CallLog.Calls.DURATION, seconds);
        return call;
    }

    /**
     * Inserts a raw contact, then two data rows linked to it by its id: a structured name whose
     * DATA1 is the name, and a mobile phone whose DATA1 is the number.
     */
    private static void contact(ContentResolver resolver, String name, String number) {
        ContentValues account = new ContentValues();
        account.put(ContactsContract.RawContacts.ACCOUNT_TYPE, "com.google");
        long raw = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, account));
        for (String mimetype : new String[] {StructuredName.CONTENT_ITEM_TYPE, Phone.CONTENT_ITEM_TYPE}) {
            ContentValues data = new ContentValues();
            data.put(ContactsContract.Data.RAW_CONTACT_ID, raw);
            data.put(ContactsContract.Data.MIMETYPE, mimetype);
            data.put(ContactsContract.Data.DATA1, mimetype.equals(Phone.CONTENT_ITEM_TYPE) ? number : name);
            if (mimetype.equals(Phone.CONTENT_ITEM_TYPE)) data.put(Phone.TYPE, Phone.TYPE_MOBILE);
            resolver.insert(ContactsContract.Data.CONTENT_URI, data);
        }
    }
}
