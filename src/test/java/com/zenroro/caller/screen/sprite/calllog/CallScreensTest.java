/*
 * Drives the app's call screens end to end under Robolectric's paused main looper. Helpers set the
 * shadow TelephonyManager's call state, send PHONE_STATE or ordered NEW_OUTGOING_CALL broadcasts,
 * and then advance the looper so the receiver's delayed work runs. Each test writes the "settings"
 * preferences first, because those flags and delays decide which screens open and when. A started
 * activity is popped from the application shadow's queue and built with open(), which sets the
 * line state before the lifecycle starts. setLine then moves the line to off-hook or idle, so the
 * test can watch how the screen reacts.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSmsManager;

import com.zenroro.caller.screen.sprite.coc.quickbubble.ChatHeadService;

import phone.PhoneStandIn;

/**
 * The call screens, started the way the phone starts them: PHONE_STATE and NEW_OUTGOING_CALL
 * broadcasts reach the app's BroadcastReceiver, which opens the screens after the set delays.
 */
@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {

    /**
     * The tests expect ADA and ALAN to show contact names and STRANGER to show only its own
     * number, so changing these values breaks the name assertions.
     */
    static final String ADA = "+447700900101";
    static final String ALAN = "+447700900102";
    static final String STRANGER = "+447700900999";

    Application app;

    /**
     * Runs before every test, so each test starts with a fresh application from Robolectric and
     * calls PhoneStandIn.install() again.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PhoneStandIn.install();
    }

    /**
     * This is the preferences file whose keys (offonincoming, incomingdelay, blockid and the
     * per-number block flags) the tests write to switch screens on and to pick delays.
     */
    private SharedPreferences settings() {
        return app.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Moves the main looper's clock forward by ms and runs everything that falls due. idle(0) runs
     * only work that is already due, so a post made 700 ms after a ring is still pending after
     * idle(600).
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The line rings, and the phone broadcasts it. */
    private void ring(String number) {
        // The shadow state is set to ringing with the number before the broadcast goes out, so
        // anything that queries TelephonyManager while handling it sees the same state as the
        // broadcast extras.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, number);
    }

    private void phoneState(String state, String number) {
        // With a paused looper the broadcast is only queued, so the idle(0) below is what delivers
        // it to the app's receiver.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        idle(0);
    }

    /** Dials a number; returns the number the call goes on with (null: the call was cancelled). */
    private String dial(String number) {
        // The anonymous receiver can't assign a local variable, so it writes into this one-slot
        // array instead.
        final String[] result = new String[1];
        // The number is passed as the initial result data, and the app's receiver may rewrite it
        // or set it to null. The final receiver sees whatever is left after every receiver has
        // run.
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number),
                null, new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        result[0] = getResultData();
                    }
                }, null, Activity.RESULT_OK, number, null);
        // Delivers the ordered broadcast and then the final receiver. Without this call, result[0]
        // would still be null and every dial would look cancelled.
        idle(0);
        return result[0];
    }

    private Intent nextActivity() {
        // Pops one intent per call and returns null when the queue is empty. An assertNull after
        // an idle therefore proves that nothing was started during that window.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens a screen the way the system does with the intent the app sent, on a line in this state. */
    private static <T extends Activity> T open(Class<T> type, Intent intent, int callState) {
        // If the app started nothing, the intent is null and this fails with a
        // NullPointerException. If it started a different screen, the assertion fails on the class
        // name.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // The state is set on the new activity's own TelephonyManager before setup, so its create
        // and resume steps already see the line as ringing or off-hook.
        shadowOf((TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(callState, null);
        return controller.setup().get();
    }

    private static void setLine(Activity screen, int callState) {
        // Changes the line after the screen is set up. This is how the tests simulate a call being
        // picked up or ended while the screen is showing.
        shadowOf((TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(callState, null);
    }

    private IncomingCallerScreen ringAndShow(String number) {
        ring(number);
        // Uses 500 ms when the test sets no delay. If the app waited longer than this,
        // nextActivity() would return null and open() would fail.
        idle(settings().getInt("incomingdelay", 500));
        return open(IncomingCallerScreen.class, nextActivity(), TelephonyManager.CALL_STATE_RINGING);
    }

    /** The caller screen's window is gone and the screen finishes. */
    private static boolean closed(IncomingCallerScreen screen) {
        // Runs any posted work first, then requires both that the overlay window has been removed
        // and that the activity is finishing.
        idle(0);
        return !screen.overlayView.isAttachedToWindow() && screen.isFinishing();
    }

    private static String text(View root, int id) {
        // Throws if the id is missing from the tree or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Drags a slide bar's thumb from its start to the given share of the bar's width, and lets go. */
    private static void slide(UnlockBar bar, float share) {
        // All three events share one downTime, so the bar reads them as a single gesture, with
        // event times 50 ms apart.
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // The press starts at the thumb's centre, which assumes the thumb sits at the bar's left
        // edge. For example, with an 80 px thumb on a 400 px bar, x is 40.
        float x = bar.thumbView.getWidth() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger moves by a share of the whole bar width. With a 400 px bar, share 1f ends at
        // x 440, past the end, and 0.5f ends at 240, halfway along.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + bar.getWidth() * share, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + bar.getWidth() * share, y, 0));
    }

    /**
     * Checks the delay timing: with incomingdelay 700, nothing has started at 600 ms, and the
     * screen is started once the clock reaches 700 ms.
     */
    @Test
    public void incomingCallShowsTheCallerAfterTheDelay() {
        settings().edit().putBoolean("offonincoming", true).putInt("incomingdelay", 700).commit();
        ring(ADA);
        idle(600);
        assertNull(nextActivity());
        idle(100);
        Intent started = nextActivity();
        // The caller screen receives the number under the "number" extra.
        assertEquals(ADA, started.getStringExtra("number"));
        IncomingCallerScreen screen = open(IncomingCallerScreen.class, started, TelephonyManager.CALL_STATE_RINGING);
        // The caller is drawn in a separate overlayView window, which must be attached to a window
        // while the call rings.
        assertTrue(screen.overlayView.isAttachedToWindow());
        assertEquals("Ada Lovelace", text(screen.overlayView, R.id.caller_name));
        assertEquals(ADA, text(screen.overlayView, R.id.caller_number));
        // Ada's contact has a photo
        assertTrue(((ImageView) screen.overlayView.findViewById(R.id.caller_photo)).getDrawable() instanceof BitmapDrawable);

        // the call is taken elsewhere (headset, the phone's screen): the in-call screen follows
        settings().edit().putBoolean("offoncallreceived", true).commit();
        // With offoncallreceived on, the line going off-hook alone must start CallReceivedScreen
        // and close the caller screen.
        setLine(screen, TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals(CallReceivedScreen.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(closed(screen));
    }

    /**
     * A number with no contact shows the number itself in the name field, and the idle line closes
     * the screen.
     */
    @Test
    public void callerScreenClosesWhenTheCallerHangsUp() {
        settings().edit().putBoolean("offonincoming", true).commit();
        IncomingCallerScreen screen = ringAndShow(STRANGER);
        assertEquals(STRANGER, text(screen.overlayView, R.id.caller_name));
        setLine(screen, TelephonyManager.CALL_STATE_IDLE);
        assertTrue(closed(screen));
    }

    /**
     * The in-call intent uses different keys from the caller screen: "incoming_phone_number" for
     * the number and "contactName" for the name.
     */
    @Test
    public void answeringOpensTheInCallScreen() {
        settings().edit().putBoolean("offonincoming", true).putBoolean("offoncallreceived", true).commit();
        IncomingCallerScreen screen = ringAndShow(ADA);
        screen.overlayView.findViewById(R.id.answer_button).performClick();
        Intent inCall = nextActivity();
        assertEquals(CallReceivedScreen.class.getName(), inCall.getComponent().getClassName());
        assertEquals(ADA, inCall.getStringExtra("incoming_phone_number"));
        assertEquals("Ada Lovelace", inCall.getStringExtra("contactName"));
        assertTrue(closed(screen));
    }

    /**
     * Without offoncallreceived, a full slide of the answer bar starts nothing at first. An
     * ACTION_CALL_BUTTON intent only appears within the following 1000 ms.
     */
    @Test
    public void answeringWithoutTheInCallScreenShowsThePhonesCallScreen() {
        settings().edit().putBoolean("offonincoming", true).commit();
        IncomingCallerScreen screen = ringAndShow(ADA);
        slide(screen.answerBar, 1f);
        assertNull(nextActivity());
        idle(1000);
        assertEquals(Intent.ACTION_CALL_BUTTON, nextActivity().getAction());
        assertTrue(closed(screen));
    }

    @Test
    public void slideBarActsOnlyWhenSlidToTheEnd() {
        settings().edit().putBoolean("offonincoming", true).commit();
        IncomingCallerScreen screen = ringAndShow(ADA);
        View hint = screen.answerBar.findViewById(R.id.answer_hint);
        // A half slide must snap back: 300 ms later the thumb's leftMargin is 0 again, the hint is
        // fully opaque, and the overlay is still showing.
        slide(screen.answerBar, 0.5f);
        idle(300);
        assertEquals(0, ((android.widget.RelativeLayout.LayoutParams) screen.answerBar.thumbView.getLayoutParams()).leftMargin);
        assertEquals(1f, hint.getAlpha(), 0.001f);
        assertTrue(screen.overlayView.isAttachedToWindow());

        // the hide bar leaves the ringing call to the phone's own screen
        slide(screen.hideBar, 1f);
        assertTrue(closed(screen));
        // Unlike the answer bar, the hide bar starts nothing even after 1000 ms.
        idle(1000);
        assertNull(nextActivity());
    }

    /**
     * The reply menu's first item comes from "dangerString" in the "call" preferences. Picking
     * that item must send it as an SMS to the caller and close the screen.
     */
    @Test
    public void rejectingAndReplyingWithTheSavedText() {
        settings().edit().putBoolean("offonincoming", true).commit();
        app.getSharedPreferences("call", Context.MODE_PRIVATE).edit().putString("dangerString", "In a meeting").commit();
        IncomingCallerScreen screen = ringAndShow(ADA);
        screen.overlayView.findViewById(R.id.reply_button).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("In a meeting", menu.getMenu().getItem(0).getTitle().toString());
        // The item is clicked through the listener held by the popup shadow, because the menu
        // itself is never shown on screen.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        ShadowSmsManager.TextSmsParams sms = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(ADA, sms.getDestinationAddress());
        assertEquals("In a meeting", sms.getText());
        assertTrue(closed(screen));

        // A second ring within the same test must produce a new screen, which shows that the first
        // screen's closing does not block the next call.
        IncomingCallerScreen again = ringAndShow(ALAN);
        again.overlayView.findViewById(R.id.reject_button).performClick();
        assertTrue(closed(again));
    }

    @Test
    public void hiddenCallerIsShownWithoutNameAndAnsweredOnTheAppsScreen() {
        // only hidden callers get the screen when the incoming screen is off
        settings().edit().putBoolean("hideid", true).commit();
        app.getSharedPreferences("hidecallerid", Context.MODE_PRIVATE).edit().putBoolean(ADA, true).commit();
        ring(ALAN);
        idle(1000);
        assertNull(nextActivity());

        IncomingCallerScreen screen = ringAndShow(ADA);
        // The hidden call is flagged with the "hidden" extra. Both the caller screen and the
        // in-call screen hide the name and blank out the number.
        assertTrue(screen.getIntent().getBooleanExtra("hidden", false));
        assertEquals("Unknown caller", text(screen.overlayView, R.id.caller_name));
        assertEquals("", text(screen.overlayView, R.id.caller_number));
        screen.overlayView.findViewById(R.id.answer_button).performClick();
        Intent inCall = nextActivity();
        CallReceivedScreen received = open(CallReceivedScreen.class, inCall, TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals("Unknown caller", text(received.getWindow().getDecorView(), R.id.call_name));
        assertEquals("", text(received.getWindow().getDecorView(), R.id.call_number));
    }

    @Test
    public void blockedNumberGetsNoCallerScreen() {
        // blockid is an option in the same settings file that also holds one boolean per blocked
        // number, keyed by the number itself.
        settings().edit().putBoolean("offonincoming", true).putBoolean("blockid", true).putBoolean(STRANGER, true).commit();
        ring(STRANGER);
        idle(1000);
        assertNull(nextActivity());
        // Only the flagged number is blocked: ADA still gets the caller screen.
        ring(ADA);
        idle(1000);
        assertEquals(IncomingCallerScreen.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void inCallScreenMutesSpeaksDialsAndEnds() {
        settings().edit().putBoolean("offonincoming", true).putBoolean("offoncallreceived", true).commit();
        // Answers by calling answerCall() directly instead of clicking, then opens the in-call
        // screen that this call starts.
        ringAndShow(ADA).answerCall();
        CallReceivedScreen screen = open(CallReceivedScreen.class, nextActivity(), TelephonyManager.CALL_STATE_OFFHOOK);
        View root = screen.getWindow().getDecorView();
        assertEquals("Ada Lovelace", text(root, R.id.call_name));
        assertEquals(ADA, text(root, R.id.call_number));
        AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);

        screen.muteButton.performClick();
        assertTrue(audio.isMicrophoneMute());
        // The toggle's state is checked through the resource id its new drawable was created from.
        assertEquals(R.drawable.mutehover, shadowOf(screen.muteButton.getDrawable()).getCreatedFromResId());
        screen.muteButton.performClick();
        assertFalse(audio.isMicrophoneMute());
        screen.speakerButton.performClick();
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(R.drawable.speakerhover, shadowOf(screen.speakerButton.getDrawable()).getCreatedFromResId());

        root.findViewById(R.id.call_keypad).performClick();
        assertEquals(Intent.ACTION_CALL_BUTTON, shadowOf(screen).getNextStartedActivity().getAction());

        // Mute is turned on again and the speaker is still on from the earlier click, so ending
        // the call must undo both settings and set the audio mode back to MODE_NORMAL.
        screen.muteButton.performClick();
        root.findViewById(R.id.call_end).performClick();
        // ending puts back the audio that mute and speaker changed
        assertFalse(audio.isMicrophoneMute());
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        // The finish is checked only after the line goes idle.
        setLine(screen, TelephonyManager.CALL_STATE_IDLE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void outgoingCallShowsTheOutgoingScreen() {
        settings().edit().putBoolean("offonoutgoing", true).putInt("outgoingdelay", 300).commit();
        // With no child lock set, the dial keeps its number, so the call is not cancelled.
        assertEquals(ALAN, dial(ALAN));
        idle(300);
        Intent started = nextActivity();
        assertEquals(ALAN, started.getStringExtra("number"));
        // The outgoing screen offers the same mute, speaker, keypad and end controls as the
        // in-call screen.
        OutgoingCallerScreen screen = open(OutgoingCallerScreen.class, started, TelephonyManager.CALL_STATE_OFFHOOK);
        View root = screen.getWindow().getDecorView();
        assertEquals("Alan Turing", text(root, R.id.call_name));
        AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
        screen.muteButton.performClick();
        assertTrue(audio.isMicrophoneMute());
        screen.speakerButton.performClick();
        assertTrue(audio.isSpeakerphoneOn());
        root.findViewById(R.id.call_keypad).performClick();
        assertEquals(Intent.ACTION_CALL_BUTTON, shadowOf(screen).getNextStartedActivity().getAction());
        root.findViewById(R.id.call_end).performClick();
        setLine(screen, TelephonyManager.CALL_STATE_IDLE);
        assertTrue(screen.isFinishing());
        // back to the app, even when its main screen is not open
        OutgoingCallerScreen back = open(OutgoingCallerScreen.class, started, TelephonyManager.CALL_STATE_OFFHOOK);
        back.findViewById(R.id.call_contacts).performClick();
        assertTrue(back.isFinishing());

        // service codes get no outgoing screen
        assertEquals("*#06#", dial("*#06#"));
        idle(300);
        assertNull(nextActivity());
    }

    /**
     * With the child lock on, the dial's result data becomes null, which cancels the call. The
     * Childlock screen gets the number under "phoneNo", and no outgoing screen follows.
     */
    @Test
    public void childLockHoldsOutgoingCallsUntilThePasswordIsGiven() {
        settings().edit().putBoolean("offonoutgoing", true).putBoolean("childlock", true)
                .putString("ChildLock_password", "1234").commit();
        assertNull(dial(ALAN));
        Intent lock = nextActivity();
        assertEquals(Childlock.class.getName(), lock.getComponent().getClassName());
        assertEquals(ALAN, lock.getStringExtra("phoneNo"));
        idle(600);
        assertNull(nextActivity());

        // the right password lets the next call through once
        settings().edit().putBoolean("correct", false).commit();
        assertEquals(ALAN, dial(ALAN));
        assertTrue(settings().getBoolean("correct", false));
        idle(600);
        // No outgoingdelay is set in this test, so the app's default wait must be 600 ms or less
        // for this assertion to hold.
        assertEquals(OutgoingCallerScreen.class.getName(), nextActivity().getComponent().getClassName());
    }

    /**
     * While the line is only ringing, no service starts. Going off-hook starts the bubble first
     * and the recorder second, and both get the number that rang.
     */
    @Test
    public void takenCallStartsTheBubbleAndTheRecordingUntilTheLineIsIdle() {
        settings().edit().putBoolean("quickTool", true).putBoolean("callRecord", true).commit();
        ring(ADA);
        assertNull(shadowOf(app).getNextStartedService());
        TelephonyManager line = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Only the shadow state changes here, with no broadcast and no idle, so both services must
        // already be started when setCallState returns.
        shadowOf(line).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        Intent bubble = shadowOf(app).getNextStartedService();
        assertEquals(ChatHeadService.class.getName(), bubble.getComponent().getClassName());
        assertEquals(ADA, bubble.getStringExtra("number"));
        Intent recording = shadowOf(app).getNextStartedService();
        assertEquals(CallRecordService.class.getName(), recording.getComponent().getClassName());
        assertEquals(ADA, recording.getStringExtra("number"));

        // both run while the call lasts; the idle line stops them
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Class<?> type : new Class<?>[] {ChatHeadService.class, CallRecordService.class}) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, type);
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
        // The line is set to idle and the idle broadcast is also sent. The stops are expected in
        // the same order as the starts.
        shadowOf(line).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(CallRecordService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
