/*
 * Deletes the tapped note by its id, then queries the notes for the adapter's number again and
 * swaps the new cursor into the adapter.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.database.Cursor;
import android.view.View;

class NoteDeleteClickListener implements View.OnClickListener {

    final NoteCursorAdapter adapter;
    final Cursor cursor;
    final NoteViewHolder holder;

    NoteDeleteClickListener(NoteCursorAdapter adapter, Cursor cursor, NoteViewHolder holder) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // The shared cursor is moved back to this row's position, taken from the remove button
        // tag, before the id is read.
        cursor.moveToPosition((Integer) holder.removeButton.getTag());

        int id = cursor.getInt(cursor.getColumnIndex(adapter.database.columnId));
        adapter.database.deleteNote(id);

        Cursor newValues = adapter.database.getNotes(adapter.number);
        // changeCursor closes the old cursor and refreshes the list, so the deleted row
        // disappears.
        adapter.changeCursor(newValues);
    }
}
