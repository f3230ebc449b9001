/*
 * Tap on a recent-call row. It logs an analytics event and reads the row's number, cached name,
 * type, id, date and duration from the shared call log cursor. The date and time are formatted as
 * text, and all seven strings go to the adapter's openCallDetail.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class RecentCallItemClickListener implements View.OnClickListener {
    final RecentCallsAdapter adapter;
    final Context context;
    final Cursor cursor;
    final RecentCallViewHolder holder;

    RecentCallItemClickListener(RecentCallsAdapter adapter, Context context, Cursor cursor, RecentCallViewHolder holder) {
        this.adapter = adapter;
        this.context = context;
        this.cursor = cursor;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.logEvent(context.getString(R.string.contact_detail_click),
                context.getString(R.string.contact_detail_from), "Recent",
                Starting_Activity.tracker);

        Cursor cursor = this.cursor;
        // The position comes from the item layout's tag; the cursor is shared by all rows, so it
        // must be moved before every read.
        cursor.moveToPosition((Integer) holder.itemLayout.getTag());
        String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
        String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
        if (name == null) {
            // A missing cached name shows as "Unknown"; unlike the long-press popup, no contact
            // lookup is tried here.
            name = "Unknown";
        }
        String callType = cursor.getString(cursor.getColumnIndex(CallLog.Calls.TYPE));
        String callId = cursor.getString(cursor.getColumnIndex(CallLog.Calls._ID));
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String dateMillis = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DATE));
        // DATE holds epoch milliseconds as text; a null or non-numeric value makes Long.parseLong
        // throw, and nothing here catches it.
        java.util.Date resultdate1 = new Date(Long.parseLong(dateMillis));
        // The date comes out as day, three-letter month and four-digit year; the time comes out as
        // 12-hour with a marker, e.g. "03:07 PM".
        final String date = new SimpleDateFormat("dd-MMM-yyyy").format(resultdate1);
        final String time = new SimpleDateFormat("hh:mm a").format(resultdate1);

        // Duration is passed on as stored, a count of seconds, with no formatting.
        String duration = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DURATION));

        adapter.openCallDetail(number, name, callType, callId, time, date, duration);
    }
}
