/*
 * Wraps the SQLite database "call_recordings.db", version 1, whose onCreate builds both tables
 * with an extra min_match column. Every write fills that column, and every per-number query and
 * delete filters on it. Callers pass raw numbers, and minMatch turns them into the key. Rows are
 * only inserted or deleted, never updated, and each query returns an open Cursor that the caller
 * must close.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CallLog;

/**
 * The app's own store of call recordings and notes, one table each, both keyed by phone number.
 * Numbers are saved as they come (from the call) and matched on their last seven digits, so
 * "+44 7700 900101" and "07700900101" find the same rows.
 */
public class CallRecordingStore extends SQLiteOpenHelper {

    static final String recordingsTable = "recordings";
    static final String notesTable = "notes";
    /**
     * Shared by both tables; it holds the minMatch of the row's number, and lookups compare
     * against it rather than the stored number.
     */
    static final String matchColumn = "min_match";

    // recordings
    public final String idColumn = "_id";
    public final String numberColumn = "number";
    public final String pathColumn = "path";
    /** Shown on a recording's first line: the time it was saved. Its length is read from the file. */
    public final String savedTimeColumn = "date";
    /** The call-log type of the recorded call: incoming, outgoing or 0 when unknown. */
    public final String typeColumn = "type";

    // notes
    public final String columnId = "_id";
    public final String columnNumber = "number";
    public final String columnNote = "note";
    public final String columnDate = "date";

    final Context context;

    public CallRecordingStore(Context context) {
        // onUpgrade does nothing, so raising this version alone leaves existing tables as they
        // are.
        super(context, "call_recordings.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + recordingsTable + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + numberColumn + " TEXT, " + matchColumn + " TEXT, " + pathColumn + " TEXT, " + savedTimeColumn
                + " INTEGER, " + typeColumn + " INTEGER)");
        db.execSQL("CREATE TABLE " + notesTable + " (" + columnId + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + columnNumber + " TEXT, " + matchColumn + " TEXT, " + columnNote + " TEXT, " + columnDate
                + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The last seven digits of a number, the part that different spellings of it share. */
    static String minMatch(String number) {
        // Non-digits are dropped first: "+44 7700 900101" becomes "447700900101", whose last seven
        // are "0900101", and "07700900101" gives the same. A number of seven digits or fewer is
        // kept whole as its key.
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        return digits.length() > 7 ? digits.substring(digits.length() - 7) : digits;
    }

    /** Adds a finished recording; its type is that of the number's latest call in the call log. */
    public void saveRecording(String number, String path) {
        ContentValues values = new ContentValues();
        values.put(numberColumn, number);
        values.put(matchColumn, minMatch(number));
        values.put(pathColumn, path);
        // The save time is stored, not the call time, so the list shows when the recording was
        // added.
        values.put(savedTimeColumn, System.currentTimeMillis());
        values.put(typeColumn, latestCallType(number));
        getWritableDatabase().insert(recordingsTable, null, values);
    }

    int latestCallType(String number) {
        try {
            // The call-log filter URI matches the number the way the provider does, and sorting by
            // date descending makes the first row the latest call.
            Cursor calls = context.getContentResolver().query(
                    Uri.withAppendedPath(CallLog.Calls.CONTENT_FILTER_URI, Uri.encode(number)),
                    new String[] { CallLog.Calls.TYPE }, null, null, CallLog.Calls.DATE + " DESC");
            try {
                return calls != null && calls.moveToFirst() ? calls.getInt(0) : 0;
            } finally {
                if (calls != null) calls.close();
            }
        } catch (Exception e) {
            // Any exception from the query yields 0, so the recording is still saved.
            return 0;
        }
    }

    /** The recordings of one number, newest first. */
    public Cursor queryRecordings(String number) {
        return getReadableDatabase().query(recordingsTable, null, matchColumn + " = ?",
                new String[] { minMatch(number) }, null, null, savedTimeColumn + " DESC");
    }

    public Cursor queryRecording(int id) {
        return getReadableDatabase().query(recordingsTable, null, idColumn + " = ?",
                new String[] { String.valueOf(id) }, null, null, null);
    }

    public void deleteRecording(int id) {
        // Deletes only the row; the file at its path is left untouched here.
        getWritableDatabase().delete(recordingsTable, idColumn + " = ?", new String[] { String.valueOf(id) });
    }

    public void deleteRecordings(String number) {
        // Removes every recording whose key matches, so all spellings of the number go at once.
        getWritableDatabase().delete(recordingsTable, matchColumn + " = ?", new String[] { minMatch(number) });
    }

    /** Adds a note for a number, stamped with the current time. */
    public void saveNote(String number, String text) {
        ContentValues values = new ContentValues();
        values.put(columnNumber, number);
        values.put(matchColumn, minMatch(number));
        values.put(columnNote, text);
        values.put(columnDate, System.currentTimeMillis());
        getWritableDatabase().insert(notesTable, null, values);
    }

    /** The notes of one number, newest first. */
    public Cursor getNotes(String number) {
        return getReadableDatabase().query(notesTable, null, matchColumn + " = ?",
                new String[] { minMatch(number) }, null, null, columnDate + " DESC");
    }

    public void deleteNote(int id) {
        getWritableDatabase().delete(notesTable, columnId + " = ?", new String[] { String.valueOf(id) });
    }
}
