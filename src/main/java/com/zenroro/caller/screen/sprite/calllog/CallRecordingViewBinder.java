/*
 * Fills each row of the recordings list from a cursor over recording.database, taking column names
 * from that database object and colors and icons from the ContactCallRecording activity. Returning
 * true for the five handled view ids tells SimpleCursorAdapter that the view is bound. Any other
 * id returns false, so the adapter falls back to its default binding. The name, number and call
 * type cases drop exceptions silently, so a missing column leaves that view as it was.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.CallLog;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;

class CallRecordingViewBinder implements SimpleCursorAdapter.ViewBinder {

    final ContactCallRecording recording;

    CallRecordingViewBinder(ContactCallRecording recording) {
        this.recording = recording;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int colIndex) {


        switch (view.getId()) {


            // The name view shows the stored save time, formatted by recording.formatTime,
            // rather than a name.
            case R.id.name:
                try {
                    Long savedMillis = cursor.getLong(cursor.getColumnIndex(recording.database.savedTimeColumn));
                    ((TextView) view).setText(recording.formatTime(savedMillis));
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    ((TextView) view).setTypeface(null, Typeface.NORMAL);
                    ((TextView) view).setTextColor(recording.textColor);

                } catch (Exception e) {
                }
                return true;


            case R.id.number:
                try {
                    String phoneNumber = cursor.getString(cursor.getColumnIndex(recording.database.numberColumn));
                    ((TextView) view).setText(phoneNumber);
                    // The row id becomes the number view's tag. RecordingPlayClickListener reads
                    // this tag back as an Integer to look up the file to play, so it must stay an
                    // Integer.
                    int id = cursor.getInt(cursor.getColumnIndex(recording.database.idColumn));
                    ((TextView) view).setTag(id);
                    ((TextView) view).setTextColor(recording.textColor);
                } catch (Exception e) {
                }
                return true;


            case R.id.calltype:
                try {
                    Drawable icon = null;
                    int type = cursor.getInt(cursor.getColumnIndex(recording.database.typeColumn));
                    // Only incoming and outgoing get their own icons; missed and any unknown type
                    // value both show the missed icon.
                    switch (type) {
                        case CallLog.Calls.INCOMING_TYPE:
                            icon = recording.incomingIcon;
                            break;
                        case CallLog.Calls.OUTGOING_TYPE:
                            icon = recording.outgoingIcon;
                            break;
                        case CallLog.Calls.MISSED_TYPE:
                            icon = recording.missedIcon;
                            break;
                        default:
                            icon = recording.missedIcon;
                            break;
                    }
                    ((ImageView) view).setImageDrawable(icon);
                } catch (Exception e) {
                }

                return true;

            case R.id.date:
                try {

                    // Despite the view id, this shows the recording's duration, read from the
                    // audio file's metadata, not a date.
                    String filePath = cursor.getString(cursor.getColumnIndex(recording.database.pathColumn));
                    File recordingFilePath = new File(filePath);
                    if (recordingFilePath.exists()) {

                        Uri recordingFileUri = Uri.parse(recordingFilePath.toString());
                        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                        int millSecond;
                        try {
                            // The finally releases the retriever even when setDataSource or
                            // parseInt throws. The exception then reaches the outer catch, which
                            // prints it and leaves the view's text unchanged.
                            metadataRetriever.setDataSource(recording.getBaseContext(), recordingFileUri);
                            millSecond = Integer.parseInt(metadataRetriever
                                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        } finally {
                            metadataRetriever.release();
                        }
                        // Example: 3,725,000 ms gives second 5, minute 2 and hour 1, shown as
                        // "01:02:05"; 125,000 ms gives hour 0 and is shown as "02:05". The % 24
                        // drops whole days, so a 25-hour recording would read as one hour.
                        int second = (millSecond / 1000) % 60;
                        int minute = (millSecond / (1000 * 60)) % 60;
                        int hour = (millSecond / (1000 * 60 * 60)) % 24;

                        String timeString = "";

                        if (hour == 0) {
                            timeString = String.format("%02d:%02d", minute, second);
                        } else {
                            timeString = String.format("%02d:%02d:%02d", hour, minute, second);
                        }

                        ((TextView) view).setText(timeString);
                        ((TextView) view).setTextColor(recording.textColor);
                    } else {
                        // A missing file is only logged. The view's text is not set, so it keeps
                        // whatever it showed before.
                        Log.w("_!URI", " = " + null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;


            case R.id.info_image:

                // The icon depends on whether the activity's stored resources object is the same
                // instance that getResources() returns now: a different instance gives
                // flag_delete_icon and the same instance gives del_icon_gray.
                if (recording.resources != recording.getResources()) {
                    ((ImageView) view).setBackground(recording.getResources().getDrawable(R.drawable.flag_delete_icon));
                } else {
                    ((ImageView) view).setBackground(recording.getResources().getDrawable(R.drawable.del_icon_gray));
                }

                return true;
        }

        // Unhandled ids return false so SimpleCursorAdapter binds them itself.
        return false;
    }

}
