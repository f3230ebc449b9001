/*
 * Robolectric tests that open a DaySliderDialog on a UTC date, drive its day row with hand-made
 * touch events, and read back the title, the dialog's calendar and the date the listener receives.
 * open() shows the dialog and runs pending main-looper work. touch() feeds events straight to the
 * row's onTouchEvent. fling() lets the looper run for ten seconds so the scroll settles before it
 * measures how far the date moved.
 */
package com.zenroro.caller.screen.sprite.coc.datepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zenroro.caller.screen.sprite.calllog.R;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The date slider through its example, the day slider: open on a date, slide, fling, OK and Cancel. */
@RunWith(RobolectricTestRunner.class)
public class DaySliderDialogTest {

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Set by the listener passed in open(); it stays null while no date has been handed over.
     */
    Calendar picked;

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private DaySliderDialog open(int year, int month, int day) {
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        date.set(year, month, day, 12, 0, 0);
        DaySliderDialog dialog = new DaySliderDialog(activity, date, new DaySliderDialog.OnDateSetListener() {
            @Override
            public void onDateSet(Calendar date) {
                picked = date;
            }
        });
        dialog.show();
        // Runs the work posted by show(), so the day row is laid out before a test reads its
        // children's widths.
        idle(0);
        return dialog;
    }

    private static ScrollLayout days(DaySliderDialog dialog) {
        return dialog.scrollLayouts.get(0);
    }

    private static void touch(ScrollLayout days, int action, long at, int x) {
        // The same time is used as down time and event time, so the spacing of the times the tests
        // pass sets the speed the row measures; y stays at 10.
        days.onTouchEvent(MotionEvent.obtain(at, at, action, x, 10, 0));
    }

    private static String title(DaySliderDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dateSliderTitleText)).getText().toString();
    }

    @Test
    public void dialogOpensOnTheDateSlidesAndOkHandsTheDateToItsCaller() {
        DaySliderDialog dialog = open(2024, Calendar.MARCH, 5);
        assertEquals("Selected date: 5. March 2024", title(dialog));
        ScrollLayout days = days(dialog);
        int itemWidth = days.getChildAt(0).getWidth();
        // a slow drag one day to the left, too slow to fling
        long t = SystemClock.uptimeMillis();
        touch(days, MotionEvent.ACTION_DOWN, t, 200);
        // Moving the row left by one item width shifts the date one day later, from 5 to 6 March,
        // as the title then shows.
        touch(days, MotionEvent.ACTION_MOVE, t + 1000, 200 - itemWidth);
        touch(days, MotionEvent.ACTION_UP, t + 2000, 200 - itemWidth);
        assertEquals("Selected date: 6. March 2024", title(dialog));
        dialog.findViewById(R.id.dateSliderOkButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("6. March 2024", String.format("%te. %<tB %<tY", picked));

        picked = null;
        DaySliderDialog cancelled = open(2024, Calendar.MARCH, 5);
        cancelled.findViewById(R.id.dateSliderCancelButton).performClick();
        assertFalse(cancelled.isShowing());
        // Cancel dismisses without calling the listener, so picked stays null.
        assertNull(picked);
    }

    /** Flings the days at velocity px/s (rightward is positive); returns how far the date moved. */
    private static long fling(DaySliderDialog dialog, int velocity) {
        ScrollLayout days = days(dialog);
        long t = SystemClock.uptimeMillis();
        touch(days, MotionEvent.ACTION_DOWN, t, 160);
        // Two steps 10 ms apart, each of velocity/100 px; for 1000 px/s that is 10 px per 10 ms,
        // which is 1000 px/s.
        touch(days, MotionEvent.ACTION_MOVE, t + 10, 160 + velocity / 100);
        touch(days, MotionEvent.ACTION_UP, t + 20, 160 + velocity / 50);
        // Read after the release, so the result counts only what the fling and its settling add.
        long before = dialog.calendar.getTimeInMillis();
        idle(10000);
        days.computeScroll();
        return dialog.calendar.getTimeInMillis() - before;
    }

    @Test
    public void flingsPastTheCapAreCappedInEachDirection() {
        DaySliderDialog dialog = open(2024, Calendar.MARCH, 5);
        // 2000 dp in pixels, the speed beyond which flings are expected to be capped.
        int cap = (int) (2000 * activity.getResources().getDisplayMetrics().density);
        long right = fling(dialog, 2 * cap);
        long left = fling(dialog, -2 * cap);
        // A rightward fling moves to earlier dates and a leftward one to later dates.
        assertTrue(right < 0 && left > 0);
        // Ten times the cap must move as far as twice the cap, within 1000 ms, because both are
        // cut down to the same speed.
        assertEquals(right, fling(dialog, 10 * cap), 1000);
        assertEquals(left, fling(dialog, -10 * cap), 1000);
    }
}
