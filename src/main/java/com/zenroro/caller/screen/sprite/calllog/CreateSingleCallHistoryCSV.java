/*
 * onCreate reads the optional number and writeHistory queries the call log, streaming one row per
 * call to the file through field for escaping and typeName for the call type. onCreate then wraps
 * the file in an ACTION_SEND chooser. Any failure in the query, the writing or the launch ends in
 * a toast. The activity finishes at the end of onCreate whether the export worked or not.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.text.format.DateFormat;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Writes the call history of one number (extra "number"), or without it the whole call log, as a
 * CSV file in the app's external files folder and offers it to share. It shows nothing itself.
 */
public class CreateSingleCallHistoryCSV extends Activity {

    /**
     * The last exported file, set only when writeHistory returns normally.
     */
    File csvFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String number = getIntent().getStringExtra("number");
        try {
            csvFile = writeHistory(number);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/csv");
            share.putExtra(Intent.EXTRA_SUBJECT, "Call history" + (number == null ? "" : " of " + number));
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(csvFile));
            startActivity(Intent.createChooser(share, "Share via"));
        } catch (Exception e) {
            Toast.makeText(this, "Can't export call history", Toast.LENGTH_SHORT).show();
        }
        // The chooser is its own activity, so it stays open after this one finishes.
        finish();
    }

    File writeHistory(String number) throws IOException {
        // Non-digits are stripped from the number for the file name, so "+1 (555) 010-2000" gives
        // call_history_15550102000.csv. A later export of the same number overwrites that file,
        // because the stream does not append.
        File file = new File(getExternalFilesDir(null),
                "call_history" + (number == null ? "" : "_" + number.replaceAll("[^0-9]", "")) + ".csv");
        // With a number, the filter URI matches calls to or from that number. Without one, the
        // whole log is read, newest first in both cases.
        Cursor calls = getContentResolver().query(number == null ? CallLog.Calls.CONTENT_URI
                : Uri.withAppendedPath(CallLog.Calls.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[] { CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE,
                        CallLog.Calls.DATE, CallLog.Calls.DURATION },
                null, null, CallLog.Calls.DATE + " DESC");
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            out.write("Number,Name,Type,Date,Time,Duration (seconds)\n");
            // Column indexes 0 to 4 follow the projection order: number, name, type, date,
            // duration.
            while (calls.moveToNext()) {
                long date = calls.getLong(3);
                // Date and time become two columns from the same millisecond timestamp, formatted
                // in the device's time zone.
                out.write(field(calls.getString(0)) + "," + field(calls.getString(1)) + "," + typeName(calls.getInt(2))
                        + "," + DateFormat.format("dd/MM/yyyy", date) + "," + DateFormat.format("HH:mm:ss", date) + ","
                        + calls.getLong(4) + "\n");
            }
        } finally {
            // Both are closed even when a write fails, so a partly written file can remain on
            // disk.
            out.close();
            calls.close();
        }
        return file;
    }

    /** A CSV field: quoted when it holds a comma, quote or line break. */
    static String field(String value) {
        if (value == null) return "";
        // (?s) lets . match line breaks, so a value with a newline in the middle is still quoted.
        // Inner quotes are doubled, so Bob "B", Jr becomes "Bob ""B"", Jr".
        if (value.matches("(?s).*[,\"\n].*")) return "\"" + value.replace("\"", "\"\"") + "\"";
        return value;
    }

    static String typeName(int type) {
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                return "Incoming";
            case CallLog.Calls.OUTGOING_TYPE:
                return "Outgoing";
            case CallLog.Calls.MISSED_TYPE:
                return "Missed";
            // Other call log types, such as voicemail or rejected calls, are written as Other.
            default:
                return "Other";
        }
    }
}
