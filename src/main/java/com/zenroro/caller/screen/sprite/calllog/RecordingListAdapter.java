/*
 * Cursor adapter for a contact's recordings list. The base class binds the mapped columns, then
 * bindView colors the row, hides rows whose file is gone and deletes their database entry, and
 * wires the row's "about" view to RecordingItemClickListener. label is the key
 * RefreshCursorRunnable uses to requery after a single delete.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;

import java.io.File;

class RecordingListAdapter extends SimpleCursorAdapter {

    final ContactCallRecording recording;
    final String label;

    RecordingListAdapter(ContactCallRecording recording, Context context, int layout, Cursor c, String[] from, int[] to, int flags, String label) {
        super(context, layout, c, from, to, flags);

        this.recording = recording;
        this.label = label;
    }


    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);


        view.findViewById(R.id.call_log_view).setBackgroundColor(recording.backgroundColor);


        String filePath = cursor.getString(cursor.getColumnIndex(recording.database.pathColumn));
        File file = new File(filePath);

        // A missing file removes its database row during binding. The current cursor still
        // contains that row, so it is only hidden until the next requery.
        if (!file.exists()) {
            ((LinearLayout) view.findViewById(R.id.logview)).setVisibility(View.GONE);

            recording.database.deleteRecording(cursor.getInt(cursor.getColumnIndex(recording.database.idColumn)));
        }


        // The row's cursor position is stored as the tag. RecordingItemClickListener moves the
        // cursor back to this position to read the row.
        view.findViewById(R.id.about).setTag(cursor.getPosition());
        view.findViewById(R.id.about).setOnClickListener(new RecordingItemClickListener(this, cursor));

    }
}
