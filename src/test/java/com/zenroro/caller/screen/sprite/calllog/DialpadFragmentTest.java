/*
 * Robolectric tests that launch Starting_Activity, take its dialpadFragment and press its keys by
 * view id. They then check the number and name texts, button tags and visibility, started
 * activities, dialogs, toasts and preferences. setUp clears first_screen and installs a
 * MediaPlayer info provider that records every data source, so key sounds can be counted. open()
 * builds the activity and idles the main looper before reading the fragment. view, press and text
 * all search that fragment's own view, so open() must run first.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import phone.PhoneStandIn;

/** The dialpad page of the main screen, with the phone's seed contacts and calls. */
@RunWith(RobolectricTestRunner.class)
public class DialpadFragmentTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty every time. Each entry
     * is one data source that MediaPlayer asked about.
     */
    private final List<DataSource> played = new ArrayList<DataSource>();
    private Starting_Activity activity;
    private DialpadFragment dialpad;

    @Before
    public void setUp() {
        PhoneStandIn.install();
        // Written before any activity is built, so every launch reads the flag as already off.
        prefs("preferences").edit().putBoolean("first_screen", false).commit();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                played.add(source);
                // Every source gets a 100 ms duration and no preparation delay, so each key sound
                // can start at once.
                return new ShadowMediaPlayer.MediaInfo(100, 0);
            }
        });
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(Starting_Activity.class, intent).setup().get();
        // Runs the work the activity posted during setup before the fragment field is read.
        ShadowLooper.idleMainLooper();
        dialpad = activity.dialpadFragment;
    }

    private View view(int id) {
        return dialpad.getView().findViewById(id);
    }

    private void press(int... ids) {
        for (int id : ids) {
            view(id).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private Intent nextStarted() {
        // Reads the activity's own start queue; each call consumes one entry.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void typedDigitsShowTheFirstMatchAndPlayTheKeySound() {
        open(new Intent());
        assertEquals(View.INVISIBLE, view(R.id.buttonAdd).getVisibility());
        press(R.id.button7, R.id.button7, R.id.button0, R.id.button0, R.id.button9);
        assertEquals("77009", text(R.id.numberTextView));
        assertEquals("Ada Lovelace", text(R.id.nameTextView));
        assertEquals(View.VISIBLE, view(R.id.buttonAdd).getVisibility());
        // Five presses produce five recorded sources, one per key.
        assertEquals(5, played.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(dialpad.clickPlayer).getState());

        // keypad letters match names when no number holds the digits
        view(R.id.buttonC).performLongClick();
        // On the keypad these keys carry JKL, ABC and TUV, so the digits spell the start of a
        // name.
        press(R.id.button5, R.id.button2, R.id.button8);
        assertEquals("Katherine Johnson", text(R.id.nameTextView));
        // 1 carries no letters, so no name matches and the name text clears.
        press(R.id.button1);
        assertEquals("", text(R.id.nameTextView));
    }

    @Test
    public void tappingTheNameCyclesTheMatchesAndKeysOpenApps() {
        open(new Intent());
        press(R.id.button9, R.id.button0, R.id.button0, R.id.button1, R.id.button0);
        // the six mobile numbers +4477009001 01..07 hold the digits; matches come in name order, then wrap
        String[] names = {"Ada Lovelace", "Alan Turing", "Edsger Dijkstra", "Grace Hopper", "Katherine Johnson",
                "Margaret Hamilton", "Ada Lovelace"};
        // Each tap moves one match forward, so seven taps over six matches end back on the first.
        for (String name : names) {
            press(R.id.nameTextView);
            assertEquals(name, text(R.id.nameTextView));
        }
        assertEquals("+447700900101", text(R.id.numberTextView));
        // With a matched number shown, button9 is tagged as the SMS shortcut and button1 is
        // hidden.
        assertEquals("SMS", view(R.id.button9).getTag());
        assertEquals(View.INVISIBLE, view(R.id.button1).getVisibility());
        ResolveInfo smsApp = new ResolveInfo();
        smsApp.activityInfo = new ActivityInfo();
        smsApp.activityInfo.packageName = "com.example.sms";
        smsApp.activityInfo.name = "com.example.sms.Compose";
        // The resolve entry matches only this exact sms intent for the shown number.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", "+447700900101", null)), smsApp);
        press(R.id.button9);
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("+447700900101", sms.getData().getSchemeSpecificPart());
        // After the app opens, the button's tag reads empty again.
        assertEquals("empty", view(R.id.button9).getTag());
    }

    @Test
    public void backspaceDeletesOneDigitAndLongPressClearsAll() {
        open(new Intent());
        press(R.id.button1, R.id.button2, R.id.buttonStar, R.id.buttonHash);
        // Long-pressing 0 types a plus sign.
        view(R.id.button0).performLongClick();
        assertEquals("12*#+", text(R.id.numberTextView));
        press(R.id.buttonC);
        assertEquals("12*#", text(R.id.numberTextView));
        view(R.id.buttonC).performLongClick();
        assertEquals("", text(R.id.numberTextView));
        assertEquals(View.INVISIBLE, view(R.id.buttonC).getVisibility());
        // Backspace on an empty field leaves it empty.
        press(R.id.buttonC);
        assertEquals("", text(R.id.numberTextView));
    }

    @Test
    public void callButtonCallsTheNumberOnTheChosenSim() {
        open(new Intent());
        // an empty field first brings back the last number called
        press(R.id.buttonCall);
        assertEquals("+447700900101", text(R.id.numberTextView));
        assertEquals("Ada Lovelace", text(R.id.nameTextView));
        assertNull(nextStarted());

        press(R.id.buttonCall);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The plus sign is percent-encoded in the tel URI.
        assertEquals(Uri.parse("tel:%2B447700900101"), call.getData());
        // With default settings the dialpad puts slot 1 in simSlot.
        assertEquals(1, call.getIntExtra("simSlot", -1));
        assertEquals("+447700900101", prefs("settings").getString("lastdialednumber", null));
        assertEquals("", text(R.id.numberTextView));

        prefs("settings").edit().putBoolean("offondualsimservice", true).putBoolean("offonalwaysask", true).commit();
        press(R.id.button5, R.id.button5, R.id.button5);
        press(R.id.buttonCall);
        assertNull(nextStarted());
        // Item 0 is the first entry, so the platform slot extra reads 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        call = nextStarted();
        assertEquals(Uri.parse("tel:555"), call.getData());
        assertEquals(0, call.getIntExtra("com.android.phone.extra.slot", -1));
    }

    @Test
    public void longPressedDigitDialsItsSpeedDial() {
        // Key 2's speed dial is stored in speeddialpref as the number under "2" and the name under
        // "2name".
        prefs("speeddialpref").edit().putString("2", "+447700900102").putString("2name", "Alan Turing").commit();
        open(new Intent());
        assertTrue(view(R.id.button2).performLongClick());
        assertEquals("+447700900102", text(R.id.numberTextView));
        assertEquals("Alan Turing", text(R.id.nameTextView));
        // With the number shown, button4 is tagged as the WhatsApp shortcut.
        assertEquals("Whatsapp", view(R.id.button4).getTag());

        view(R.id.buttonC).performLongClick();
        // Key 3 has no entry, so the field stays empty and a toast points to the setup.
        view(R.id.button3).performLongClick();
        assertEquals("", text(R.id.numberTextView));
        assertEquals("Tap & Hold # to Setup Speed Dial", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressedHashAndStarOpenTheSpeedDialSetups() {
        open(new Intent());
        view(R.id.buttonHash).performLongClick();
        assertEquals(SpeedDialActivity.class.getName(), nextStarted().getComponent().getClassName());
        view(R.id.buttonStar).performLongClick();
        assertEquals(SpeedDialForApps.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void addButtonOffersToSaveAnUnknownNumber() {
        open(new Intent());
        press(R.id.button1, R.id.button2, R.id.button3);
        press(R.id.buttonAdd);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.createcontact).performClick();
        // Twenty milliseconds of looper time let the delayed dismissal run.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertTrue(!popup.isShowing());
        Intent create = nextStarted();
        assertEquals(AddNewContactActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("123", create.getStringExtra("number"));

        // a saved number gets no popup
        view(R.id.buttonC).performLongClick();
        press(R.id.button9, R.id.button0, R.id.button0, R.id.button1, R.id.button0);
        press(R.id.nameTextView);
        press(R.id.buttonAdd);
        // The latest dialog is still the first popup, so the saved number opened no new one.
        assertTrue(ShadowDialog.getLatestDialog() == popup);
    }

    @Test
    public void dialIntentFillsTheNumberAndLooksItUp() {
        // A DIAL intent's number fills the field at once. The name appears only after 500 ms of
        // looper time lets the lookup run.
        open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+447700900102")));
        assertEquals("+447700900102", text(R.id.numberTextView));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("Alan Turing", text(R.id.nameTextView));
    }
}
