/*
 * Starts the delete-all flow on the recordings screen. With an empty list it only shows a toast.
 * Otherwise it builds a confirmation dialog holding a "Remove with Data" checkbox and hands that
 * checkbox to DeleteAllRecordingsConfirmListener, which does the actual deletion when Remove is
 * pressed.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Asks for confirmation before deleting every recording in recordingNumbers.
 */
class DeleteAllRecordingsClickListener implements View.OnClickListener {
    final ContactCallRecording recording;

    DeleteAllRecordingsClickListener(ContactCallRecording recording) 
    { 
        this.recording=recording;
    }
    @Override
    public void onClick(View v) {


        if (recording.recordingList.getCount() == 0) {
            Toast.makeText(recording, "No Recording Available", Toast.LENGTH_SHORT).show();
        } else {



            // The flag is reset before each dialog, so a choice from an earlier dialog never
            // carries over. The confirm listener overwrites it from the checkbox.
            recording.removeAllWithData = false;


            LinearLayout layout = new LinearLayout(recording);
            layout.setOrientation(LinearLayout.VERTICAL);
            // A left padding of 25 dp, converted to pixels by recording.dpToPx, lines the checkbox
            // up with the dialog message.
            layout.setPadding(recording.dpToPx(25), 0, 0, 0);
            layout.setLayoutParams(recording.layoutParams);

            final CheckBox checkBox = new CheckBox(recording);
            checkBox.setText("Remove with Data");
            checkBox.setLayoutParams(recording.layoutParams);
            layout.addView(checkBox);


            AlertDialog.Builder builder = new AlertDialog.Builder(recording);
            builder.setMessage("Do you want to delete all Recording(s)?").setPositiveButton("Remove", new DeleteAllRecordingsConfirmListener(
                                                                                                    this, checkBox)).setNegativeButton("Cancel", null).setView(layout).create();
            builder.show();
        }

    }
}
