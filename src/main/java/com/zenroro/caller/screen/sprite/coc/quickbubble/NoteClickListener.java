/*
 * Opens the tapped note in FloatingWindow, passing the note text as the "note_text" extra.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

class NoteClickListener implements View.OnClickListener {

    final NoteCursorAdapter adapter;
    final Cursor cursor;
    final NoteViewHolder holder;
    final Context context;

    NoteClickListener(NoteCursorAdapter adapter, Cursor cursor, NoteViewHolder holder, Context context) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // All rows share the adapter's cursor, so it is moved back to this row's position, which
        // bindView stored in the remove button tag, before the note is read.
        cursor.moveToPosition((Integer) holder.removeButton.getTag());

        String note = cursor.getString(cursor.getColumnIndex(adapter.database.columnNote));


        Intent i = new Intent(context, FloatingWindow.class);
        // Concatenating with "" turns a null note into the text "null".
        i.putExtra("note_text", "" + note);
        context.startActivity(i);

    }
}
