/*
 * Remove-button handler for a single recording. It deletes the database row whose id is callId,
 * and also deletes the file at filePath when "Remove with Data" is checked. It then posts
 * RefreshCursorRunnable to the UI thread to requery the list. The dialog is dismissed after both
 * success and an exception.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.CheckBox;

import java.io.File;

class RecordingDeleteListener implements DialogInterface.OnClickListener {

    final CheckBox checkBox;
    final String callId, filePath;

    final RecordingItemClickListener itemListener;

    RecordingDeleteListener(RecordingItemClickListener itemListener, CheckBox checkBox, String callId, String filePath) {
        this.itemListener=itemListener;
        this.checkBox=checkBox;
        this.callId=callId;
        this.filePath=filePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            itemListener.adapter.recording.removeWithData = checkBox.isChecked();


            Log.d("_!delFromSDCard", " = " + itemListener.adapter.recording.removeWithData);
            if (itemListener.adapter.recording.removeWithData) {
                // callId is the row id held as a String. A non-numeric value makes parseInt throw,
                // which skips both the deletion and the refresh.
                itemListener.adapter.recording.database.deleteRecording(Integer.parseInt(callId));
                // The file is deleted after the row, and the result of delete() is only logged. A
                // file that stays on disk no longer has a row pointing to it.
                Log.d("_!delete", " = " + new File(filePath).delete() + "[ " + filePath + " ]");
            } else {
                itemListener.adapter.recording.database.deleteRecording(Integer.parseInt(callId));
            }

            itemListener.adapter.recording.runOnUiThread(new RefreshCursorRunnable(this));




        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();

    }
}
