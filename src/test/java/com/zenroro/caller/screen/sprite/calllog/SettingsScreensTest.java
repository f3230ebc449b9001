/*
 * Robolectric tests that open each screen reached from the settings page, click its controls and
 * check three things: what is written to the "settings" shared preferences and a few other stores,
 * which toasts appear, and which intents start. Every test goes through open(), which binds the
 * given intent to the activity class, runs setup and drains the main looper, so work the screen
 * posted has run before any assertion. Several tests open a screen a second time to check that a
 * stored choice is read back. Some pass one screen's started intent into open() to follow a flow
 * across screens, as with the child-lock password.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import billing.Billing;
import moreapps.MoreAppsServer;
import phone.PhoneStandIn;

/** The screens the settings page opens, each started with the intent the page sends. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Reads the same preferences file the screens write to, fetched fresh on each call;
     * Robolectric resets shared preferences between tests, so a value set in one test is not seen
     * by the next.
     */
    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * setClass changes the caller's intent and returns it, so an intent captured from another
     * screen can be replayed here. setup() drives create, start, resume and visible; idling the
     * main looper afterwards runs anything those steps posted.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type))
                .setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static int imageRes(Activity activity, int id) {
        // Reads which drawable resource an ImageView currently shows, from the shadow's record of
        // the id it was created from; toggle and radio states are checked this way, e.g. button_on
        // against button_off.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dualSimChoiceIsSaved() {
        DualSimSetupActivity screen = open(DualSimSetupActivity.class, new Intent());
        // With nothing stored, the dual-SIM switch shows off.
        assertEquals(R.drawable.button_off, imageRes(screen, R.id.dualsim_btn));
        // Switch on, then always-ask, then SIM 2: the SIM choices behave as one group, so only the
        // last click stays chosen.
        screen.findViewById(R.id.dualsim_btn).performClick();
        screen.findViewById(R.id.always_ask_radio).performClick();
        screen.findViewById(R.id.sim2_radio).performClick();
        assertTrue(settings().getBoolean("offondualsimservice", false));
        assertTrue(settings().getBoolean("offonsim2", false));
        // Both defaults are true, so this passes only if the two keys were written as false, not
        // merely left absent.
        assertFalse(settings().getBoolean("offonsim1", true) || settings().getBoolean("offonalwaysask", true));
        assertEquals(R.drawable.radiobtnon, imageRes(screen, R.id.sim2_radio));
        assertEquals(R.drawable.radiobtnoff, imageRes(screen, R.id.always_ask_radio));

        // the choice is shown again when the screen reopens
        DualSimSetupActivity again = open(DualSimSetupActivity.class, new Intent());
        // A second instance reads the saved keys during setup and shows the switch on and SIM 2
        // marked.
        assertEquals(R.drawable.button_on, imageRes(again, R.id.dualsim_btn));
        assertEquals(R.drawable.radiobtnon, imageRes(again, R.id.sim2_radio));
        assertEquals(R.drawable.radiobtnoff, imageRes(again, R.id.sim1_radio));
    }

    @Test
    public void screenDelayIsShownAndSaved() {
        // An outgoing delay seeded before opening must fill its field; the incoming field shows
        // 500 with nothing stored.
        settings().edit().putInt("outgoingdelay", 900).commit();
        ScreenDelayActivity screen = open(ScreenDelayActivity.class, new Intent());
        assertEquals("900", text(screen, R.id.outgoing_delay));
        assertEquals("500", text(screen, R.id.incoming_delay));
        // The typed text is saved as an int, and a toast confirms it.
        type(screen, R.id.incoming_delay, "750");
        screen.findViewById(R.id.save_incoming).performClick();
        assertEquals(750, settings().getInt("incomingdelay", 0));
        assertEquals("Incoming delay updated!", ShadowToast.getTextOfLatestToast());
        // The back control finishes the screen.
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void outgoingDelayKeepsToItsBounds() {
        ScreenDelayActivity screen = open(ScreenDelayActivity.class, new Intent());
        // Pairs of typed text and stored result: an empty field saves 600, 99 is raised to 100,
        // 1499 is inside the range and kept, and 5000 is cut to 1500.
        String[] typed = {"", "99", "1499", "5000"};
        int[] saved = {600, 100, 1499, 1500};
        for (int i = 0; i < typed.length; i++) {
            type(screen, R.id.outgoing_delay, typed[i]);
            screen.findViewById(R.id.save_outgoing).performClick();
            assertEquals(saved[i], settings().getInt("outgoingdelay", 0));
            // The field is rewritten with the value actually saved, so the user sees the clamped
            // number rather than what was typed.
            assertEquals(String.valueOf(saved[i]), text(screen, R.id.outgoing_delay));
        }
    }

    @Test
    public void childLockIsSwitchedAndItsPasswordSet() {
        Lockdetail screen = open(Lockdetail.class, new Intent());
        // The child-lock switch stores true at once; vibrate starts on and one click stores false
        // and swaps its image.
        screen.findViewById(R.id.childlock_btn).performClick();
        assertTrue(settings().getBoolean("childlock", false));
        assertEquals(R.drawable.button_on, imageRes(screen, R.id.vibrate_btn));
        screen.findViewById(R.id.vibrate_btn).performClick();
        assertFalse(settings().getBoolean("vibrate", true));
        assertEquals(R.drawable.button_off, imageRes(screen, R.id.vibrate_btn));

        // With no password stored, the set-password row starts Childlock carrying the text "null"
        // in the extra setpass.
        screen.findViewById(R.id.set_password).performClick();
        Intent setPassword = shadowOf(screen).getNextStartedActivity();
        assertEquals("null", setPassword.getStringExtra("setpass"));
        Childlock lock = open(Childlock.class, setPassword);
        // In this setting mode the old-password field is hidden.
        assertEquals(View.GONE, lock.findViewById(R.id.old_password).getVisibility());
        type(lock, R.id.password, "1234");
        // A confirmation that differs stores nothing, so the key stays absent and the test's own
        // default "empty" comes back.
        type(lock, R.id.confirm_password, "1243");
        lock.findViewById(R.id.ok_button).performClick();
        assertEquals("empty", settings().getString("ChildLock_password", "empty"));
        // Once the confirmation matches, the password is stored and the screen finishes.
        type(lock, R.id.confirm_password, "1234");
        lock.findViewById(R.id.ok_button).performClick();
        assertEquals("1234", settings().getString("ChildLock_password", null));
        assertTrue(lock.isFinishing());

        // once a password is set, that row opens nothing; the change row asks for the old one
        screen.findViewById(R.id.set_password).performClick();
        // With a password stored, the set row starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.findViewById(R.id.change_password).performClick();
        // The change row starts Childlock with the old-password field shown.
        Childlock change = open(Childlock.class, shadowOf(screen).getNextStartedActivity());
        assertEquals(View.VISIBLE, change.findViewById(R.id.old_password).getVisibility());
        // A wrong old password keeps the stored one, even though the new pair matches.
        type(change, R.id.old_password, "0000");
        type(change, R.id.password, "99");
        type(change, R.id.confirm_password, "99");
        change.findViewById(R.id.ok_button).performClick();
        assertEquals("1234", settings().getString("ChildLock_password", null));
        // With the right old password and the same new pair still typed, the password is replaced;
        // a two-character password is accepted.
        type(change, R.id.old_password, "1234");
        change.findViewById(R.id.ok_button).performClick();
        assertEquals("99", settings().getString("ChildLock_password", null));
    }

    @Test
    public void heldCallGoesThroughOnlyWithTheRightPassword() {
        settings().edit().putBoolean("childlock", true).putString("ChildLock_password", "1234").commit();
        // as the phone-state receiver opens it for a held-back call
        Childlock lock = open(Childlock.class, new Intent().putExtra("phoneNo", "+447700900101"));
        assertEquals(View.GONE, lock.findViewById(R.id.confirm_password).getVisibility());
        // A wrong password leaves "correct" true or absent, starts no call and keeps the screen
        // open for another try.
        type(lock, R.id.password, "4321");
        lock.findViewById(R.id.ok_button).performClick();
        assertTrue(settings().getBoolean("correct", true));
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertFalse(lock.isFinishing());

        // The right password writes "correct" as false and starts ACTION_CALL for the held number,
        // whose plus sign appears percent-encoded as %2B in the tel: URI; then the screen
        // finishes.
        type(lock, R.id.password, "1234");
        lock.findViewById(R.id.ok_button).performClick();
        assertFalse(settings().getBoolean("correct", true));
        Intent call = shadowOf(lock).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:%2B447700900101", call.getData().toString());
        assertTrue(lock.isFinishing());

        // a lock that has no password yet cannot be passed: the screen only sets one
        settings().edit().remove("ChildLock_password").putBoolean("correct", true).commit();
        Childlock unset = open(Childlock.class, new Intent().putExtra("phoneNo", "+447700900101"));
        // Typing "empty", the default this test uses for the missing key, still neither clears the
        // flag nor starts a call.
        type(unset, R.id.password, "empty");
        unset.findViewById(R.id.ok_button).performClick();
        assertTrue(settings().getBoolean("correct", true));
        assertNull(shadowOf(unset).getNextStartedActivity());
    }

    @Test
    public void transitionEffectIsChosen() {
        SelectTransitionEffect screen = open(SelectTransitionEffect.class, new Intent());
        // With nothing stored, effect 4 is the marked radio.
        assertEquals(R.drawable.radiobtnon, imageRes(screen, R.id.effect4_radio));
        // Clicking the effect2 row stores 2 and moves the mark away from effect 4.
        screen.findViewById(R.id.effect2).performClick();
        assertEquals(2, settings().getInt("transition_effect", -1));
        assertEquals(R.drawable.radiobtnon, imageRes(screen, R.id.effect2_radio));
        assertEquals(R.drawable.radiobtnoff, imageRes(screen, R.id.effect4_radio));
        // A freshly opened screen reads the stored 2 back.
        assertEquals(R.drawable.radiobtnon,
                imageRes(open(SelectTransitionEffect.class, new Intent()), R.id.effect2_radio));
    }

    @Test
    public void aboutOpensThePrivacyPolicyAndTheTerms() {
        About about = open(About.class, new Intent());
        assertEquals("About us", text(about, R.id.title_text));
        // The privacy row starts Privacy_policy; its page is read from the data of the WebView's
        // last loadDataWithBaseURL call.
        about.findViewById(R.id.privacy_policy).performClick();
        Privacy_policy privacy = open(Privacy_policy.class, shadowOf(about).getNextStartedActivity());
        String page = shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<h2>Privacy policy</h2>"));
        // The same activity started from the terms row loads a different page, so the started
        // intent decides which document is shown.
        about.findViewById(R.id.terms_of_service).performClick();
        Privacy_policy terms = open(Privacy_policy.class, shadowOf(about).getNextStartedActivity());
        page = shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<h2>Terms of service</h2>"));
    }

    @Test
    public void readmeShowsTheText() {
        // Opened with the extra the settings page sends; the body must begin with the read-me
        // text.
        README_Activity readme = open(README_Activity.class, new Intent().putExtra("key", "key"));
        assertEquals("Read me", text(readme, R.id.title_text));
        assertTrue(text(readme, R.id.readme_content).startsWith("Caller screen replaces"));
    }

    @Test
    public void buyProStaysUnpaidWithoutAStorePurchase() {
        InAppPurchase screen = open(InAppPurchase.class, new Intent());
        // Without a store purchase the status reads as the free version.
        assertEquals("Free version.", text(screen, R.id.pro_status));
        // Pressing buy with no purchase completed leaves isPro false and the status unchanged, and
        // shows a toast naming the failure.
        screen.findViewById(R.id.buy_button).performClick();
        assertFalse(InAppPurchase.isPro());
        assertEquals("Free version.", text(screen, R.id.pro_status));
        assertEquals("The store could not complete the purchase.", ShadowToast.getTextOfLatestToast());

        // The billing test hook marks the pro item bought; the finally block clears the mark again
        // so later tests start unpaid.
        Billing.setPurchasedForTest(InAppPurchase.PRO_ITEM, true);
        try {
            InAppPurchase bought = open(InAppPurchase.class, new Intent());
            // Opened with the item already bought, the buy button is disabled.
            assertFalse(bought.findViewById(R.id.buy_button).isEnabled());
        } finally {
            Billing.setPurchasedForTest(InAppPurchase.PRO_ITEM, false);
        }
    }

    @Test
    public void autoReplyTextIsSaved() {
        SmsActivity screen = open(SmsActivity.class, new Intent());
        // The default auto-reply text is shown when nothing is stored.
        assertEquals("I am busy right now, I will call you back.", text(screen, R.id.t1));
        // The typed text has leading and trailing spaces, and is saved trimmed.
        type(screen, R.id.t1, "  In a meeting, call you later  ");
        screen.findViewById(R.id.SetSMSActivity_btn_sendSMS).performClick();
        // Opened without the main screen, the ad SDK was never started: its display call warns.
        assertEquals("You must call HeyzapAds.start() first", ShadowToast.getTextOfLatestToast());
        // The reply is stored in the "call" preferences under dangerString, not in "settings".
        assertEquals("In a meeting, call you later", RuntimeEnvironment.getApplication()
                .getSharedPreferences("call", 0).getString("dangerString", null));
        // A new instance shows the saved text, and cancel finishes the first one.
        assertEquals("In a meeting, call you later", text(open(SmsActivity.class, new Intent()), R.id.t1));
        screen.findViewById(R.id.SMSActivity_btn_Cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void smsThreadIsShownAndAMessageSent() {
        // Installs the seeded phone data that the thread query reads.
        PhoneStandIn.install();
        // Inserts a draft with no address, a row the thread query meets but cannot match to the
        // number.
        ContentValues draft = new ContentValues();
        draft.put("body", "A draft has no address");
        RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms/draft"), draft);
        SendSmsActivity screen = open(SendSmsActivity.class, new Intent().putExtra("number", "+447700900101"));
        // The extra "+447700900101" is shown as "7700900101", without its leading "+44".
        assertEquals("7700900101", text(screen, R.id.setnum));
        ListView list = (ListView) screen.findViewById(R.id.smsListView);
        // The thread for this number shows four rows.
        assertEquals(4, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        // A row fills either the received or the sent bubble, so both texts are joined and checked
        // for one of two seeded bodies.
        String body = ((TextView) first.findViewById(R.id.recieverBodyTextView)).getText().toString()
                + ((TextView) first.findViewById(R.id.senderBodyTextView)).getText();
        assertTrue(body, body.contains("Friday?") || body.contains("No problem"));

        // The send button passes the typed text to the default SmsManager, addressed to the shown
        // number rather than the raw extra.
        type(screen, R.id.t1, "On my way; see you soon");
        screen.findViewById(R.id.SetSMS_btn_sendSMS).performClick();
        ShadowSmsManager.TextSmsParams sent = shadowOf(android.telephony.SmsManager.getDefault())
                .getLastSentTextMessageParams();
        assertEquals("7700900101", sent.getDestinationAddress());
        assertEquals("On my way; see you soon", sent.getText());
    }

    @Test
    public void smsScreenWithoutANumberSendsNothingOnAnEmptyForm() {
        PhoneStandIn.install();
        // With no number extra, the number field is empty and pressing send sends no message.
        SendSmsActivity screen = open(SendSmsActivity.class, new Intent());
        assertEquals("", text(screen, R.id.setnum));
        screen.findViewById(R.id.SetSMS_btn_sendSMS).performClick();
        assertNull(shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    @Test
    public void smsScreenKeepsOneSentReceiverAcrossResumes() {
        PhoneStandIn.install();
        // After two pause and resume cycles exactly one SendSmsSentReceiver must be registered, so
        // resumes do not pile up receivers.
        Robolectric.buildActivity(SendSmsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SendSmsActivity.class).putExtra("number", "+447700900101")).setup().pause().resume().pause().resume();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.getBroadcastReceiver() instanceof SendSmsSentReceiver).count());
    }

    @Test
    public void smsWithASemicolonKeepsItsBubbleAndText() {
        // The row text carries a first field, a time, a body that contains its own semicolon and a
        // last field; splitting on ";" must not break the body apart.
        java.util.ArrayList<String> rows = new java.util.ArrayList<String>();
        rows.add("null;1700000000000;Fine; thanks;1");
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        View row = new SmsListAdapter(RuntimeEnvironment.getApplication(), R.layout.sms_list_item, rows)
                .getView(0, null, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.reciverLinearLayout).getVisibility());
        // The receiver bubble is shown and holds the whole body, semicolon included.
        assertEquals("Fine; thanks", ((TextView) row.findViewById(R.id.recieverBodyTextView)).getText().toString());
    }

    @Test
    public void moreAppsListsTheDevelopersOtherApps() throws Exception {
        // The server URL must be stored before open() so that the screen's request goes to this
        // server.
        MoreAppsServer server = MoreAppsServer.start(0);
        try {
            settings().edit().putString("more_apps_url", server.url()).commit();
            MoreApps screen = open(MoreApps.class, new Intent());
            // The reply comes on Volley's threads, which post it to the main thread: wait for each post.
            ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
            // poll waits up to 30 s for a post; if the looper is still idle after that, no reply
            // came and the test fails, otherwise idle runs the posts; the loop repeats until the
            // adapter is set.
            while (screen.adapter == null) {
                main.poll(30000);
                assertFalse("no reply from the more-apps server", main.isIdle());
                main.idle();
            }
            ListView list = (ListView) screen.findViewById(R.id.listview);
            // the app's own entry is left out
            assertEquals(3, list.getAdapter().getCount());
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("Quick Notes", ((TextView) row.findViewById(R.id.name)).getText().toString());
            assertEquals("Notes on the home screen", ((TextView) row.findViewById(R.id.subtitle)).getText().toString());
            // Tapping a row starts a market details intent for that app's package.
            row.performClick();
            Intent store = shadowOf(screen).getNextStartedActivity();
            assertEquals(Uri.parse("market://details?id=com.example.notes"), store.getData());
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
