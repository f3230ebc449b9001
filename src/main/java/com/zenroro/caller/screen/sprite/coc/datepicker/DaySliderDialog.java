/*
 * A date-picking dialog with one scrolling strip of days. The constructor sets OK to dismiss and
 * report the dialog's calendar, and Cancel to dismiss only. onCreate fills a ScrollLayout with
 * DayChild views and hands it a DayFactory, which turns a start time plus a day offset into a
 * DayItem holding that day's bounds and label.
 */
package com.zenroro.caller.screen.sprite.coc.datepicker;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Example of the date slider: one strip of days. OK hands the chosen date to the caller, Cancel
 * closes the dialog.
 */
public class DaySliderDialog extends DateSliderDialog
{
	public interface OnDateSetListener {
		void onDateSet(Calendar date);
	}

	public DaySliderDialog(Context context, Calendar initialTime, final OnDateSetListener onDateSet) {
		super(context, initialTime);
		okListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				onDateSet.onDateSet(calendar);
			}
		};
		cancelListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrollLayout days = new ScrollLayout(getContext(), null);
		// 64 dp converted to pixels and truncated, e.g. 96 px at density 1.5; the same value sizes
		// both sides of each child and is the factory's item width.
		int width = (int) (64 * getContext().getResources().getDisplayMetrics().density);
		for (int i = 0; i < 9; ++i) {
			days.addView(new DayChild(getContext()), width, width);
		}
		days.setItemFactory(new DayFactory(), width, calendar.getTimeInMillis());
		addScrollLayout(days);
	}

	/** One day, from its first to its last millisecond, and its label. */
	static class DayItem extends ScrollItem {
		long minTime;
		long maxTime;
		String label;
	}

	/** Makes the day delta days from the day of startTime, in the calendar's time zone. */
	class DayFactory extends ItemFactory {
		@Override
		public ScrollItem createItem(long startTime, int delta) {
			// Cloning keeps the calendar's time zone, so the midnight computed below is midnight
			// in that zone.
			Calendar day = (Calendar) calendar.clone();
			day.setTimeInMillis(startTime);
			day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
			// The six-argument set leaves milliseconds untouched, so they are cleared here to land
			// exactly on midnight.
			day.set(Calendar.MILLISECOND, 0);
			// Stepping by calendar days rather than by 86,400,000 ms keeps the bounds on midnight
			// across 23- or 25-hour days; e.g. startTime 15 Jan 14:30 with delta -1 gives 14 Jan
			// 00:00:00.000.
			day.add(Calendar.DAY_OF_MONTH, delta);
			DayItem item = new DayItem();
			// Abbreviated weekday, a line break, then the day of month without a leading zero;
			// %<te reuses the same Calendar argument.
			item.label = String.format("%ta\n%<te", day);
			item.minTime = day.getTimeInMillis();
			day.add(Calendar.DAY_OF_MONTH, 1);
			// One millisecond before the next midnight, so the example ends at 14 Jan 23:59:59.999
			// and adjacent days never overlap.
			item.maxTime = day.getTimeInMillis() - 1;
			return item;
		}
	}

	/** Shows its day's weekday and day of month. */
	static class DayChild extends TextView implements ScrollChild {
		/**
		 * Null until setItem runs, so getMinTime and getMaxTime must not be called before that.
		 */
		DayItem item;

		DayChild(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
		}

		@Override
		public long getMinTime() {
			return item.minTime;
		}

		@Override
		public long getMaxTime() {
			return item.maxTime;
		}

		@Override
		public void setItem(ScrollItem newItem) {
			item = (DayItem) newItem;
			setText(item.label);
		}

		@Override
		public void copyItemFrom(ScrollChild scrollChild) {
			// The source must be a DayChild, or the cast throws; afterwards both views share the
			// same DayItem.
			setItem(((DayChild) scrollChild).item);
		}
	}
}
