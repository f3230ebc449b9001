/*
 * A started service that holds one CallRecorder per run. Only the first start creates the recorder
 * and the name part of the file; later starts during the same run are ignored. Recording begins
 * through the handler via StartRecordingRunnable. onDestroy removes a start that is still pending
 * before stopping the recorder.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;

/**
 * Records the current call while it runs: started with the call's "number", it starts the
 * recorder, and stopping the service (the call ended) finishes the file and lists it.
 */
public class CallRecordService extends Service {

    CallRecorder recorder;
    String phoneNumber;
    /** The contact's name, or the number, with spaces as '_' for the file name. */
    String callerName;
    String outputPath;
    final Handler handler = new Handler();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (recorder == null) {
            phoneNumber = intent != null ? intent.getStringExtra("number") : null;
            if (phoneNumber == null) phoneNumber = "Unknown";
            // For example, a contact named "Ann Lee" gives "Ann_Lee"; with no match the number
            // itself, or "Unknown", is used.
            callerName = lookupName(phoneNumber).replace(" ", "_");
            recorder = new CallRecorder(this, this);
            handler.post(new StartRecordingRunnable(this));
        }
        // Not sticky, so if the process is killed the service is not recreated with a null intent.
        return START_NOT_STICKY;
    }

    /**
     * Returns the first display name the contacts provider matches to the number. It returns the
     * number unchanged when there is no match, the name is null, or the query throws.
     */
    String lookupName(String number) {
        try {
            Cursor c = getContentResolver().query(
                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                    new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
            try {
                if (c != null && c.moveToFirst() && c.getString(0) != null) return c.getString(0);
            } finally {
                if (c != null) c.close();
            }
        } catch (Exception e) {
        }
        return number;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (recorder != null) recorder.stopRecording();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
