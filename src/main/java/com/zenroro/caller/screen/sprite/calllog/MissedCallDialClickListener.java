/*
 * Click handler for a missed-call row. It reads the number from the shared cursor at the row's
 * stored position and dials it through the fragment's callNumber.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.database.Cursor;
import android.view.View;

/**
 * Tapping a row calls its number.
 */
class MissedCallDialClickListener implements View.OnClickListener {
    final CallLogAdapter adapter;
    final Cursor cursor;
    final MissedCallViewHolder viewHolder;

    MissedCallDialClickListener(CallLogAdapter adapter, Cursor cursor, MissedCallViewHolder viewHolder) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {

        Cursor cursor = this.cursor;
        // The shared cursor is moved to this row's saved position before reading, because binding
        // leaves it on another row.
        cursor.moveToPosition((Integer) viewHolder.about.getTag());
        String number = cursor.getString(cursor
                .getColumnIndex("number"));
        // callNumber shows a toast instead of dialing when the number is empty.
        adapter.callLogFragment.callNumber(number);
    }
}
