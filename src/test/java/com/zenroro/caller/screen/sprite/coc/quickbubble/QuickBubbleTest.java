/*
 * Robolectric tests that start ChatHeadService with a number, dispatch touches to its
 * chatHeadView, and check the window position in the view's layout params, the visibility of
 * removeView, and the intents and service stops the shadow application records. A tap is expected
 * to open OptionsActivity, a drag to snap to a side after a 200 ms wait, and a long press to show
 * the remove target. The quick actions are tested on OptionsActivity built directly with the
 * extras the bubble sends.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zenroro.caller.screen.sprite.calllog.CallRecordService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The floating bubble that the phone-state receiver starts during a call, and its quick actions. */
@RunWith(RobolectricTestRunner.class)
public class QuickBubbleTest {

    /**
     * Passed as the "number" extra, and expected back on every intent the bubble and its actions
     * start.
     */
    static final String NUMBER = "+447700900101";
    final Application app = RuntimeEnvironment.getApplication();

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The bubble as the receiver starts it (first start of the service). */
    private ChatHeadService startBubble() {
        // create, then startCommand with flags 0 and start id 1, as for a first start; idle(0)
        // runs what the service posted, so its view is attached.
        ChatHeadService service = Robolectric.buildService(ChatHeadService.class,
                new Intent(app, ChatHeadService.class).putExtra("number", NUMBER)).create().startCommand(0, 1).get();
        idle(0);
        return service;
    }

    private static WindowManager.LayoutParams position(ChatHeadService service) {
        // The bubble's screen position lives in these window layout params; the cast holds because
        // the view sits in its own window.
        return (WindowManager.LayoutParams) service.chatHeadView.getLayoutParams();
    }

    private static void touch(ChatHeadService service, int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        service.chatHeadView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void tapOnTheBubbleOpensTheQuickActions() {
        ChatHeadService service = startBubble();
        assertTrue(service.chatHeadView.isAttachedToWindow());
        // The remove target is hidden until the bubble is held.
        assertEquals(View.GONE, service.removeView.getVisibility());
        WindowManager.LayoutParams at = position(service);
        // A down and an up at the same point with no wait between them counts as a tap, 10 px
        // inside the bubble's top-left corner.
        touch(service, MotionEvent.ACTION_DOWN, at.x + 10, at.y + 10);
        touch(service, MotionEvent.ACTION_UP, at.x + 10, at.y + 10);
        Intent options = shadowOf(app).getNextStartedActivity();
        assertEquals(OptionsActivity.class.getName(), options.getComponent().getClassName());
        assertEquals(NUMBER, options.getStringExtra("number"));
        // The default given here is true, so the false value must come from the bubble setting the
        // extra.
        assertFalse(options.getBooleanExtra("animation", true));
    }

    @Test
    public void draggedBubbleSnapsToTheNearerEdge() {
        ChatHeadService service = startBubble();
        int width = service.screenSize.x;
        WindowManager.LayoutParams at = position(service);
        touch(service, MotionEvent.ACTION_DOWN, at.x + 10, at.y + 10);
        // Dragged to x = 30, near the left side; after the 200 ms wait the bubble rests edgeMargin
        // past the left edge, hence the negative x.
        touch(service, MotionEvent.ACTION_MOVE, 30, at.y + 10);
        touch(service, MotionEvent.ACTION_UP, 30, at.y + 10);
        idle(200);
        assertEquals(-service.edgeMargin, position(service).x);

        // dropped a little right of the middle, it slides back to the right edge
        touch(service, MotionEvent.ACTION_DOWN, 30, at.y + 10);
        // Only the release point decides the side: on a 720 px wide screen the release at 370 lies
        // past the middle at 360, so x ends at 720 minus the bubble's width plus edgeMargin.
        touch(service, MotionEvent.ACTION_UP, width / 2 + 10, at.y + 10);
        idle(200);
        assertEquals(width - service.chatHeadView.getWidth() + service.edgeMargin, position(service).x);
    }

    @Test
    public void bubbleDockedLeftStaysLeftOnRotation() {
        ChatHeadService service = startBubble();
        WindowManager.LayoutParams at = position(service);
        touch(service, MotionEvent.ACTION_DOWN, at.x + 10, at.y + 10);
        touch(service, MotionEvent.ACTION_MOVE, 30, at.y + 10);
        touch(service, MotionEvent.ACTION_UP, 30, at.y + 10);
        idle(200);
        // After the qualifiers switch to landscape, onConfigurationChanged is called directly with
        // the application's new configuration; a left-docked bubble must keep x at -edgeMargin.
        RuntimeEnvironment.setQualifiers("+land");
        service.onConfigurationChanged(app.getResources().getConfiguration());
        assertEquals(-service.edgeMargin, position(service).x);
    }

    @Test
    public void bubbleHeldAndDroppedOnTheRemoveTargetStops() {
        ChatHeadService service = startBubble();
        WindowManager.LayoutParams at = position(service);
        touch(service, MotionEvent.ACTION_DOWN, at.x + 10, at.y + 10);
        // Held for 600 ms without moving, the bubble shows the remove target.
        idle(600);
        assertEquals(View.VISIBLE, service.removeView.getVisibility());
        // The drop point is the bottom middle of the screen, 5 px above the edge, where the remove
        // target is expected to be.
        touch(service, MotionEvent.ACTION_MOVE, service.screenSize.x / 2, service.screenSize.y - 5);
        touch(service, MotionEvent.ACTION_UP, service.screenSize.x / 2, service.screenSize.y - 5);
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // After the drop, the remove target is hidden again.
        assertEquals(View.GONE, service.removeView.getVisibility());
    }

    @Test
    public void quickActionsRecordTakeANoteAndOpenTheCalendar() {
        // The screen is built with the extras that tapOnTheBubbleOpensTheQuickActions checks the
        // bubble sends.
        Intent intent = new Intent(app, OptionsActivity.class).putExtra("number", NUMBER).putExtra("animation", false);
        ActivityController<OptionsActivity> controller = Robolectric.buildActivity(OptionsActivity.class, intent).setup();
        OptionsActivity options = controller.get();

        options.recordingButton.performClick();
        Intent recording = shadowOf(app).getNextStartedService();
        assertEquals(CallRecordService.class.getName(), recording.getComponent().getClassName());
        assertEquals(NUMBER, recording.getStringExtra("number"));
        // Starting the recording also finishes the options screen; the buttons used after it still
        // act on the finishing activity.
        assertTrue(options.isFinishing());

        options.noteButton.performClick();
        Intent note = shadowOf(app).getNextStartedActivity();
        assertEquals(TakeNoteDialogActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(NUMBER, note.getStringExtra("number"));

        // no calendar app here: a new event in whatever calendar there is
        options.calendarButton.performClick();
        Intent calendar = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        assertEquals("vnd.android.cursor.item/event", calendar.getType());

        // a call whose number is unknown has nothing to take a note for
        controller.pause().stop().destroy();
        ActivityController<OptionsActivity> unknown = Robolectric.buildActivity(OptionsActivity.class,
                new Intent(app, OptionsActivity.class).putExtra("number", "null")).setup();
        assertEquals(View.GONE, unknown.get().noteButton.getVisibility());
        unknown.pause().stop().destroy();
    }
}
