/*
 * Deletes the flagged number in the clicked row from the fragment's table. It then requeries the
 * whole table into a new cursor for the adapter and the fragment, and shows the intro view once
 * the table is empty.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.database.Cursor;
import android.view.View;

class DeleteCallLogClickListener implements View.OnClickListener {
    final FlaggedNumbersAdapter adapter;
    final FlaggedNumberViewHolder holder;
    final Cursor cursor;

    DeleteCallLogClickListener(FlaggedNumbersAdapter adapter, FlaggedNumberViewHolder holder, Cursor cursor) {
        this.adapter = adapter;
        this.holder = holder;
        this.cursor = cursor;
    }

    public void onClick(View view) {

        // The row position comes from the tag on the info icon. It indexes the cursor captured
        // when this listener was created.
        int position = (int) holder.infoIcon.getTag();
        Cursor cursor = this.cursor;
        cursor.moveToPosition(position);
        String number = cursor.getString(adapter.fragment.numberColumn);
        // Every row whose number column equals this number is removed, so duplicate entries go
        // together.
        adapter.fragment.database.delete(adapter.fragment.tableName, adapter.fragment.numbersColumnName + "=?", new String[]{String.valueOf(number)});
        cursor = adapter.fragment.database.rawQuery("SELECT * FROM " + adapter.fragment.tableName, null);
        // changeCursor closes the old cursor; the fragment's row listeners read the new one.
        adapter.fragment.adapter.changeCursor(cursor);
        adapter.fragment.cursor = cursor;
        if(cursor.getCount() <= 0) {
            try {
                // Any failure here, such as the fragment having no activity, is swallowed and
                // leaves the view as it was.
                adapter.fragment.getActivity().findViewById(R.id.flag_intro).setVisibility(View.VISIBLE);
            }
            catch(Exception e) {

            }
        }
    }
}
