/*
 * Carries out the delete-all confirmed in the dialog. For each number in recordingNumbers it
 * removes that number's database rows. When "Remove with Data" is checked, it first deletes the
 * files those rows point to. Afterwards the list loses its adapter and the empty view is shown.
 * The dialog is dismissed on both the normal path and the exception path.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;

import java.io.File;

class DeleteAllRecordingsConfirmListener implements DialogInterface.OnClickListener { final CheckBox checkBox;
    final DeleteAllRecordingsClickListener outer;
    DeleteAllRecordingsConfirmListener(DeleteAllRecordingsClickListener outer, CheckBox checkBox)
    {
        this.outer=outer;
        this.checkBox=checkBox;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {


        try {
            outer.recording.removeAllWithData = checkBox.isChecked();

            if (outer.recording.removeAllWithData) {
                for (int i = 0; i < outer.recording.recordingNumbers.size(); i++) {

                    // The files have to be deleted before deleteRecordings runs, because their
                    // paths are read from the same rows that call removes.
                    Cursor cursor = outer.recording.database.queryRecordings(outer.recording.recordingNumbers.get(i));

                    while (cursor.moveToNext()) {

                        final String filePath = cursor.getString(cursor.getColumnIndex(outer.recording.database.pathColumn));

                        File file = new File(filePath);
                        // The result of delete() is ignored, so a file that cannot be deleted
                        // still loses its database row.
                        file.delete();
                    }
                    cursor.close();

                    outer.recording.database.deleteRecordings(outer.recording.recordingNumbers.get(i));

                }
            } else {
                for (int i = 0; i < outer.recording.recordingNumbers.size(); i++) {
                    outer.recording.database.deleteRecordings(outer.recording.recordingNumbers.get(i));
                }
            }
            // The list is not requeried. Dropping the adapter empties it at once and lets the
            // empty view show through.
            outer.recording.recordingList.setAdapter(null);
            outer.recording.emptyView.setVisibility(View.VISIBLE);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }


}
