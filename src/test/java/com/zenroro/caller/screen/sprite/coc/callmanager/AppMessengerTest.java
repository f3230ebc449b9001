/*
 * Robolectric tests that fake installed apps and check the intent each AppMessenger call starts.
 * install() registers an activity and an intent filter on the shadow package manager, and
 * AppMessenger is built on that activity. started() pops the next intent the activity launched, so
 * each call under test needs exactly one started() before the next call is checked. When no filter
 * fits, AppMessenger is expected to fall back to the app's main screen or to a toast. The WhatsApp
 * call test also writes a Contacts Data row that the call must point at.
 */
package com.zenroro.caller.screen.sprite.coc.callmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.provider.ContactsContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import phone.PhoneStandIn;

@RunWith(RobolectricTestRunner.class)
public class AppMessengerTest {

    private Activity activity;
    /**
     * Shadow of the activity's package manager; the activities and filters added to it are what
     * the code under test sees as installed.
     */
    private ShadowPackageManager packages;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can start other
        // activities, whose intents the shadow then records.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        packages = shadowOf(activity.getPackageManager());
    }

    /** Makes an activity of the package take the action on the scheme. */
    private ComponentName install(String pkg, String action, String scheme) {
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        // Activities resolved for startActivity must declare CATEGORY_DEFAULT; without it the
        // filter would not match the intents being checked.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        packages.addIntentFilterForActivity(component, filter);
        return component;
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns and gives null once none is left,
        // so each read consumes one start.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachJobStartsItsAppForTheNumber() {
        // Each app is registered for the action and scheme its AppMessenger method is expected to
        // use: SENDTO with smsto for the chat apps, VIEW with skype, SENDTO with sms and CALL with
        // tel.
        install("com.whatsapp", Intent.ACTION_SENDTO, "smsto");
        install("com.bsb.hike", Intent.ACTION_SENDTO, "smsto");
        install("com.viber.voip", Intent.ACTION_SENDTO, "smsto");
        install("com.skype.raider", Intent.ACTION_VIEW, "skype");
        install("com.android.mms", Intent.ACTION_SENDTO, "sms");
        install("com.android.dialer", Intent.ACTION_CALL, "tel");
        AppMessenger messenger = new AppMessenger(activity);

        messenger.openWhatsApp("+15550100");
        Intent intent = started();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("smsto", intent.getData().getScheme());
        // The scheme-specific part gives back the number exactly as passed, leading plus included.
        assertEquals("+15550100", intent.getData().getSchemeSpecificPart());
        // The package is set on the intent, so only that app can take it, even if others handle
        // smsto.
        assertEquals("com.whatsapp", intent.getPackage());

        messenger.openHike("5550101");
        intent = started();
        assertEquals("com.bsb.hike", intent.getPackage());
        assertEquals("5550101", intent.getData().getSchemeSpecificPart());

        messenger.openViber("5550102");
        intent = started();
        assertEquals("com.viber.voip", intent.getPackage());
        assertEquals("5550102", intent.getData().getSchemeSpecificPart());

        messenger.openSkype("5550103");
        intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The whole data string is compared, so the number must be followed by the call query.
        assertEquals("skype:5550103?call", intent.getDataString());
        assertEquals("com.skype.raider", intent.getPackage());

        // No package is checked for the SMS and call intents, so any handler registered for the
        // scheme may take them.
        messenger.sendSms("5550104");
        intent = started();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("sms", intent.getData().getScheme());
        assertEquals("5550104", intent.getData().getSchemeSpecificPart());

        messenger.startCall("5550105");
        intent = started();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals("tel", intent.getData().getScheme());
        assertEquals("5550105", intent.getData().getSchemeSpecificPart());

        // No toast was shown during any of the six calls, since every app was registered.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAppThatTakesNoNumberIsOpenedAtItsMainScreen() {
        // Here the package has only a launcher filter, so the smsto intent matches nothing and
        // openViber must open the app's main screen instead.
        ComponentName viber = new ComponentName("com.viber.voip", "com.viber.voip.Main");
        packages.addActivityIfNotPresent(viber);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(viber, launcher);

        new AppMessenger(activity).openViber("5550102");

        Intent intent = started();
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        // The fallback intent names a component rather than a package, so the package is read from
        // getComponent.
        assertEquals("com.viber.voip", intent.getComponent().getPackageName());
    }

    @Test
    public void aMissingAppIsToldWithAToastAndNothingStarts() {
        // No package is registered at all, so every app counts as missing.
        AppMessenger messenger = new AppMessenger(activity);

        messenger.openSkype("5550103");
        assertNull(started());
        // Each toast replaces the latest one, so this assertion checks only the openSkype message
        // and the next one checks only the openWhatsApp message.
        assertEquals("Skype not Installed", ShadowToast.getTextOfLatestToast());

        messenger.openWhatsApp("5550100");
        assertNull(started());
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWhatsappCallGoesThroughTheContactsCallRowElseToTheChat() throws Exception {
        // The contact lookups below expect contacts for these numbers to exist once
        // PhoneStandIn.install has run.
        PhoneStandIn.install();
        String contactId = ContactKeyHelper.lookupContactId(activity, "+447700900101");
        // A Data row must belong to a raw contact, so the first raw contact of the found contact
        // is taken as its owner.
        Cursor raw = activity.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
                new String[] {ContactsContract.RawContacts._ID}, ContactsContract.RawContacts.CONTACT_ID + "=?",
                new String[] {contactId}, null);
        raw.moveToFirst();
        ContentValues row = new ContentValues();
        row.put(ContactsContract.Data.RAW_CONTACT_ID, raw.getLong(0));
        row.put(ContactsContract.Data.MIMETYPE, AppMessenger.WHATSAPP_CALL_TYPE);
        row.put(ContactsContract.Data.DATA1, "447700900101@s.whatsapp.net");
        raw.close();
        // The id of the inserted row is kept to build the Data URI that the call intent must
        // carry.
        long rowId = ContentUris.parseId(
                activity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, row));
        ComponentName whatsapp = install("com.whatsapp", Intent.ACTION_SENDTO, "smsto");
        // A second filter on the same component accepts VIEW for the call MIME type, which the
        // call intent carries alongside its content URI.
        IntentFilter call = new IntentFilter(Intent.ACTION_VIEW);
        call.addCategory(Intent.CATEGORY_DEFAULT);
        call.addDataType(AppMessenger.WHATSAPP_CALL_TYPE);
        packages.addIntentFilterForActivity(whatsapp, call);
        AppMessenger messenger = new AppMessenger(activity);

        messenger.startWhatsappCall("+447700900101");
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(AppMessenger.WHATSAPP_CALL_TYPE, intent.getType());
        // The data is the Data row's own URI, built from the inserted id.
        assertEquals(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, rowId), intent.getData());
        assertEquals("com.whatsapp", intent.getPackage());

        // Alan Turing has no WhatsApp call row
        messenger.startWhatsappCall("+447700900102");
        // With no call row for that number, the method falls back to the SENDTO chat intent, still
        // aimed at the same package.
        intent = started();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("com.whatsapp", intent.getPackage());
    }
}
