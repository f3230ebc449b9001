/*
 * Handles a tap on a call row's detail area: it reads that row's number, name, call type, id,
 * time, date and duration from the shared call-log cursor and passes them to the fragment's
 * openCallDetail.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.database.Cursor;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class CallItemClickListener implements View.OnClickListener {
    final CallLogAdapter adapter;
    final Cursor cursor;
    final MissedCallViewHolder viewHolder;

    CallItemClickListener(CallLogAdapter adapter, Cursor cursor, MissedCallViewHolder viewHolder) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {

        Cursor cursor = this.cursor;
        // The row's cursor position was stored as the about view's tag during binding. The cursor
        // serves every row, so it must be moved back to this row before reading.
        cursor.moveToPosition((Integer) viewHolder.about.getTag());
        String number = cursor.getString(cursor
                .getColumnIndex("number"));
        String name = cursor.getString(cursor
                .getColumnIndex("name"));
        if (name == null)
            name = "Unknown";
        String type = cursor.getString(cursor
                .getColumnIndex("type"));
        String id = cursor.getString(cursor
                .getColumnIndex("_id"));
        final Calendar myCalendar = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String dateLong = cursor.getString(cursor.getColumnIndex("date"));
        // The date column holds epoch milliseconds. A call at 21:05 gives the time "09:05 PM", and
        // the date is in dd-MMM-yyyy form.
        String dateCall = new SimpleDateFormat("dd-MMM-yyyy").format(new Date(Long.parseLong(dateLong)));
        String time = new SimpleDateFormat("hh:mm a").format(new Date(Long.parseLong(dateLong)));
        String duration = cursor.getString(cursor.getColumnIndex("duration"));

        adapter.callLogFragment.openCallDetail(number, name, type, id, time, dateCall, duration);

    }
}
