/*
 * Click handler for a flagged-number row's add-contact control. It reads the number and name from
 * the shared cursor at the row's position and starts AddNewContactActivity from the adapter's
 * fragment. The holder and cursor are captured when the listener is built, so the cursor has to be
 * open when the click happens.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

/**
 * Opens AddNewContactActivity with the row's number, and its name when one is known.
 */
class NewContactClickListener implements View.OnClickListener {
    final FlaggedNumbersAdapter adapter;
    final FlaggedNumberViewHolder holder;
    final Cursor cursor;

    NewContactClickListener(FlaggedNumbersAdapter adapter, FlaggedNumberViewHolder holder, Cursor cursor) {
        this.adapter = adapter;
        this.holder = holder;
        this.cursor = cursor;
    }

    public void onClick(View view) {
        // Position comes from infoIcon's tag, since only infoIcon carries it.
        int position = (int) holder.infoIcon.getTag();
        // All rows share this cursor, so it has to be moved to this row before any column is read.
        this.cursor.moveToPosition(position);
        String number = cursor.getString(adapter.fragment.numberColumn);
        String name = cursor.getString(adapter.fragment.nameColumn);
        Intent intent = new Intent(adapter.fragment.getActivity(), AddNewContactActivity.class);
        intent.putExtra("number", "" + number);
        // Null and the "Unknown" placeholder from bindView are left out, so the form gets no name.
        if(name != null && !name.equals("Unknown"))
            intent.putExtra("name", "" + name);
        adapter.fragment.startActivity(intent);
    }
}
