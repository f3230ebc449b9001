/*
 * Records a phone call to a file for CallRecordService. startRecording sets in-call audio mode
 * with the speaker on and builds a path from the caller name and the current minute. It then
 * starts a MediaRecorder on the microphone and moves the service to the foreground with a
 * notification. stopRecording turns the speaker off, finishes and frees the recorder, stores the
 * number and path through CallRecordingStore, and leaves the foreground. A null mediaRecorder
 * means nothing is recording, so start must come before stop.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.support.v7.app.NotificationCompat;
import android.text.format.DateFormat;

import java.io.File;
import java.util.Calendar;

class CallRecorder {
    public final String extension3gp = ".3gp";
    public final String extensionMp4 = ".mp4";
    public final String folderName = "CSDCallRecording";
    AudioManager audioManager;
    final CallRecordService service;
    public MediaRecorder mediaRecorder = null;
    public Context context;

    /**
     * Indexes both outputFormats and fileExtensions, so the two arrays must stay in the same
     * order: 0 gives MPEG_4 with ".mp4", 1 gives THREE_GPP with ".3gp".
     */
    public int formatIndex = 0;
    public int[] outputFormats =
            {

                    MediaRecorder.OutputFormat.MPEG_4,
                    MediaRecorder.OutputFormat.THREE_GPP,


            };

    public String[] fileExtensions =
            {
                    extensionMp4,
                    extension3gp,
            };

    public MediaRecorder.OnErrorListener errorListener = new RecorderErrorListener(this);

    public MediaRecorder.OnInfoListener infoListener = new RecorderInfoListener(this);

    public CallRecorder(CallRecordService service, Context context) {
        this.service = service;
        this.context = context;


    }

    public void startRecording() {
        try {
            // The speaker stays on for the whole recording; stopRecording, or the catch below on a
            // failed start, turns it off.
            audioManager=(AudioManager)context.getSystemService(context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setSpeakerphoneOn(true);
            // Kept on the service because stopRecording saves service.outputPath.
            service.outputPath = createRecordingPath(service.phoneNumber);
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, then output format, then encoder and output
            // file, then prepare and start; called out of order, the setters throw
            // IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(outputFormats[formatIndex]);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(service.outputPath);
            mediaRecorder.setOnErrorListener(errorListener);
            mediaRecorder.setOnInfoListener(infoListener);
            mediaRecorder.prepare();
            mediaRecorder.start();

            // The notification shows the caller name with underscores turned into spaces, plus a
            // chronometer counting up from when it was posted.
            android.support.v4.app.NotificationCompat.Builder builder =
                  new NotificationCompat.Builder(service.getBaseContext())
                  .setSmallIcon(R.drawable.recording_notification)
                  .setLargeIcon(((BitmapDrawable)service.getDrawable(R.drawable.record)).getBitmap())
                  .setContentTitle("Call Recording")
                  .setContentText(service.callerName.replace("_"," "))
                  .setUsesChronometer(true)
                  .setAutoCancel(false);
            Notification notification = builder.build();
            // Id 100 ties the notification to the service's foreground state until
            // stopForeground(true) in stopRecording removes it.
            service.startForeground(100, notification);
        } catch (Exception e) {
            e.printStackTrace();
            // As stopRecording does: the speaker goes off and the recorder is let go, so a later
            // stop has nothing to finish.
            audioManager.setSpeakerphoneOn(false);
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    public void stopRecording() {
        try {
                audioManager.setSpeakerphoneOn(false);
                if (mediaRecorder != null) {
                    // stop finishes the file, then reset and release free the native recorder; a
                    // released recorder cannot be reused, so the field is set to null below.
                    mediaRecorder.stop();
                    mediaRecorder.reset();
                    mediaRecorder.release();

                    // The recording is saved only after stop succeeds, using the number and path
                    // the service has held since the start.
                    CallRecordingStore crs = new CallRecordingStore(context);
                    crs.saveRecording(service.phoneNumber, service.outputPath);

                    mediaRecorder = null;
                    service.stopForeground(true);
                }

        } catch (Exception e) {
            // stop throws when no sound came in yet (a stop right after the start): the unfinished
            // file is not saved, but the recorder is still let go and the notification removed.
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
                service.stopForeground(true);
            }
        }

    }

    /**
     * Builds <external storage>/CSDCallRecording/<callerName>_<timestamp><extension> and creates
     * the folder if it is absent; with formatIndex 0 the name ends in ".mp4". Two recordings for
     * the same caller in the same minute get the same path.
     */
    public String createRecordingPath(String phoneNumber) {
        String root = Environment.getExternalStorageDirectory().getPath();
        File folder = new File(root, folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        String fileName = folder.getAbsolutePath() + "/" + service.callerName + "_" + formatTimestamp() + fileExtensions[formatIndex];

        return fileName;
    }

    public String formatTimestamp() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // hh is the 12-hour hour without an AM/PM mark, so 1 am and 1 pm give the same text.
        return DateFormat.format("dd_MM_yyyy_hh_mm", cal).toString();
    }
}
