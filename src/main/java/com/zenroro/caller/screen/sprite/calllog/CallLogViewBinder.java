/*
 * Fills each call-log list row from a cursor row, choosing the work by the view's id. It sets the
 * date and time text from the "date" column, a call-type icon, a formatted duration, a delete
 * click handler and a theme-dependent delete icon. Colors and icons come from the
 * ViewAllCallHistory screen it was built with. Returning true tells SimpleCursorAdapter the view
 * is already bound, and false lets the adapter bind it itself.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.provider.CallLog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

class CallLogViewBinder implements SimpleCursorAdapter.ViewBinder
{
	final ViewAllCallHistory	history;

	final SimpleDateFormat		timeFormat;

	final SimpleDateFormat		dateFormat;

	CallLogViewBinder(ViewAllCallHistory _history, SimpleDateFormat _timeFormat, SimpleDateFormat _dateFormat)
	{
		this.history = _history;
		this.timeFormat = _timeFormat;
		this.dateFormat = _dateFormat;
	}

	@Override
	public boolean setViewValue(View v, Cursor c, int iter)
	{
		String dateString = "";
		Drawable callTypeImage = null;

		switch (v.getId())
		{

			// The name view shows the call's date in dateFormat, while the number view below shows
			// its time in timeFormat.
			case R.id.name:

				// The date column holds epoch milliseconds as text, and a null or non-numeric
				// value makes parseLong throw.
				dateString = c.getString(c.getColumnIndex("date"));
				String viewtextFormattedDate = dateFormat.format(new Date(Long.parseLong(dateString)));
				((TextView) v).setText(viewtextFormattedDate);

				((TextView) v).setTypeface(null, Typeface.NORMAL);
				((TextView) v).setTextColor(history.textColor);

				return true;

			case R.id.number:

				dateString = c.getString(c.getColumnIndex("date"));
				String textFormattedDate = timeFormat.format(new Date(Long.parseLong(dateString)));
				((TextView) v).setText(textFormattedDate);

				((TextView) v).setTextColor(history.textColor);

				return true;

			case R.id.calltype:

				int callType = c.getInt(c.getColumnIndex("type"));

				switch (callType)
				{
					case CallLog.Calls.INCOMING_TYPE:
						callTypeImage = history.incomingIcon;
						break;

					case CallLog.Calls.OUTGOING_TYPE:
						callTypeImage = history.outgoingIcon;
						break;

					case CallLog.Calls.MISSED_TYPE:
						callTypeImage = history.missedIcon;
						break;

					// Any other type code shows the outgoing icon rather than leaving the image
					// empty.
					default:
						callTypeImage = history.outgoingIcon;
				}

				((ImageView) v).setImageDrawable(callTypeImage);

				return true;

			// The row's cursor position is stored as the view's tag, and the listener gets this
			// binder and the cursor, so a tap acts on that row.
			case R.id.about:

				((LinearLayout) v).setTag(c.getPosition());
				((LinearLayout) v).setOnClickListener(new DeleteHistoryCallClickListener(this, c));
				return true;

			case R.id.date:

				dateString = c.getString(c.getColumnIndex("duration"));

				// Duration is in seconds. For example, 3725 gives 1 hour, 2 minutes and 5 seconds,
				// shown as 01:02:05, and 125 gives 0 hours and is shown as 02:05.
				int hours = Integer.parseInt(dateString) / 3600;
				int minutes = (Integer.parseInt(dateString) % 3600) / 60;
				int secs = Integer.parseInt(dateString) % 60;

				String time;
				if (hours == 0) time = String.format("%02d:%02d", minutes, secs);
				else time = String.format("%02d:%02d:%02d", hours, minutes, secs);

				// missed calls show no duration
				if (c.getInt(c.getColumnIndex("type")) == CallLog.Calls.MISSED_TYPE) time = "";

				((TextView) v).setText(time);
				((TextView) v).setTextColor(history.textColor);

				return true;

			case R.id.info_image:

				// This compares references: theme resources other than the app's own get the flag
				// delete icon, and the app's own get the gray one.
				if (history.themeResources != history.getResources()) ((ImageView) v).setBackground(history.getResources().getDrawable(R.drawable.flag_delete_icon));
				else ((ImageView) v).setBackground(history.getResources().getDrawable(R.drawable.del_icon_gray));

				return true;

		}

		// Views with any other id fall back to SimpleCursorAdapter's default binding.
		return false;
	}

}
