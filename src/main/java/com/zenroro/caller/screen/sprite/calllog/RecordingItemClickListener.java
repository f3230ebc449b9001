/*
 * Handles a tap on a recording row's delete control. It finds the row through the position stored
 * as the view's tag and captures that row's id and file path. It then shows a confirmation dialog
 * with a "Remove with Data" checkbox, whose Remove button passes the id, path and checkbox to
 * RecordingDeleteListener.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

class RecordingItemClickListener implements View.OnClickListener {

    /**
     * This is the adapter's cursor as it was at bind time. It is shared with the adapter, so
     * moving it here changes its position for any other reader.
     */
    final Cursor cursor;
    final RecordingListAdapter adapter;

    RecordingItemClickListener(RecordingListAdapter adapter, Cursor cursor) {
        this.adapter = adapter;
        this.cursor = cursor;
    }


    @Override
    public void onClick(View v) {

        // The tag is the cursor position set in RecordingListAdapter.bindView, so v must be the
        // view that bindView tagged and made clickable.
        int position = (Integer) ((LinearLayout) v).getTag();

        cursor.moveToPosition(position);


        // The id and path are read now, before the dialog opens, because the shared cursor may be
        // moved or swapped before Remove is pressed.
        final String callId = cursor.getString(cursor.getColumnIndex(adapter.recording.database.idColumn));
        final String filePath = cursor.getString(cursor.getColumnIndex(adapter.recording.database.pathColumn));


        // The flag is reset for each dialog. RecordingDeleteListener sets it from the checkbox
        // only when Remove is pressed.
        adapter.recording.removeWithData = false;

        LinearLayout layout = new LinearLayout(adapter.recording);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(adapter.recording.dpToPx(25), 0, 0, 0);
        layout.setLayoutParams(adapter.recording.layoutParams);

        final CheckBox checkBox = new CheckBox(adapter.recording);
        checkBox.setText("Remove with Data");
        checkBox.setLayoutParams(adapter.recording.layoutParams);
        layout.addView(checkBox);


        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.recording);
        builder.setMessage("Do you want to delete Recording ?").setPositiveButton("Remove", new RecordingDeleteListener(
                                                   this, checkBox, callId, filePath)).setNegativeButton("Cancel", null).setView(layout)
                                                   .create();
        builder.show();

    }

}
