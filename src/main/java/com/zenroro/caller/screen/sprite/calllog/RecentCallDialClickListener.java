/*
 * Click handler for a recents row's swipe area. It reads the number at the row's tagged cursor
 * position and gives it to the adapter's placeCall, which forwards it to the list fragment's
 * dialNumber.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.database.Cursor;
import android.provider.CallLog;
import android.view.View;

/**
 * Dials the number of the tapped row.
 */
class RecentCallDialClickListener implements View.OnClickListener {
    final RecentCallsAdapter fragment;
    final Cursor cursor;
    final RecentCallViewHolder holder;

    RecentCallDialClickListener(RecentCallsAdapter fragment, Cursor cursor, RecentCallViewHolder holder) {
        this.fragment = fragment;
        this.cursor = cursor;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Cursor cursor = this.cursor;
        // The cursor is shared with every row, so it must be moved to this row's tagged position
        // before the read.
        cursor.moveToPosition((Integer) holder.itemLayout.getTag());
        // The column is looked up by name on each tap, so the cursor's projection must include
        // CallLog.Calls.NUMBER.
        String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));

        fragment.placeCall(number);
    }
}
