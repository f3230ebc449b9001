package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;

class RecordingPlayClickListener implements AdapterView.OnItemClickListener {
    RecordingPlayClickListener(ContactCallRecording recording)
    {
        this.recording=recording;
    }
    final ContactCallRecording recording;
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        try {
            TextView textView = (TextView) v.findViewById(R.id.number);
            // The tag is set by CallRecordingViewBinder when it binds the number view; a null or
            // non-Integer tag throws here.
            int callId = (Integer) textView.getTag();
            Cursor cursor = recording.database.queryRecording(callId);
            // If the query returns no rows, moveToFirst fails and getString throws. The catch only
            // prints the trace, so nothing plays.
            cursor.moveToFirst();
            String filePath = cursor.getString(cursor.getColumnIndex(recording.database.pathColumn));
            File recordingFile = new File(filePath);
            Uri recordingFileUri = Uri.fromFile(recordingFile);
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(recordingFileUri, "audio/*");
            recording.startActivity(Intent.createChooser(intent, "Complete action using"));
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
