/*
 * Covers a recording from start to finish. CallRecordService is started and destroyed through a
 * ServiceController, as a call's bubble would do. The saved row is then read back from
 * CallRecordingStore, and ContactCallRecording is opened with the numbers bundle to list, play and
 * delete recordings. The two nested shadows take over MediaRecorder and MediaMetadataRetriever
 * only in the tests that name them in @Config, where they force a failed prepare or stop or count
 * retrievers that were never released. A new store is made before each test, and the helpers write
 * one-byte files so that saved rows point at files that exist.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;

import phone.PhoneStandIn;

/** A call with Ada Lovelace is recorded, then listed on her recordings screen, played and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ContactCallRecordingTest {

    private Application app;
    private CallRecordingStore store;

    @Before
    public void setUp() {
        PhoneStandIn.install();
        app = RuntimeEnvironment.getApplication();
        // Each test gets a new store over the fresh application. The assertions query it directly,
        // alongside the screen.
        store = new CallRecordingStore(app);
    }

    @Test
    public void recordsACallAndListsIt() throws Exception {
        // As the call's bubble starts it.
        Intent start = new Intent(app, CallRecordService.class).putExtra("number", "+447700900101");
        // startCommand takes flags 0 and start id 1. The looper is idled so that any posted start
        // of the recorder runs before its state is checked.
        ServiceController<CallRecordService> call = Robolectric.buildService(CallRecordService.class, start).create()
                .startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        CallRecordService service = call.get();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(service.recorder.mediaRecorder).getState());
        File file = new File(service.outputPath);
        // The file name must be the contact name with spaces as underscores, followed by five
        // groups of digits and ".mp4".
        assertTrue(file.getName(), file.getName().matches("Ada_Lovelace_\\d\\d_\\d\\d_\\d{4}_\\d\\d_\\d\\d\\.mp4"));
        // The stand-in recorder writes no sound, so the test writes the file.
        Files.write(file.toPath(), new byte[] { 1 });
        // Destroying the service must stop the recording and save exactly one row for it.
        call.destroy();

        // The row was saved for +447700900101 but is found through the spaced national form of
        // that number, so the query must match the same number across formats.
        Cursor saved = store.queryRecordings("07700 900101");
        assertTrue(saved.moveToFirst());
        assertEquals(file.getPath(), saved.getString(saved.getColumnIndex(store.pathColumn)));
        // The latest call with her was outgoing.
        assertEquals(CallLog.Calls.OUTGOING_TYPE, saved.getInt(saved.getColumnIndex(store.typeColumn)));
        assertEquals(1, saved.getCount());

        // The screen is opened with two numbers, but only the one that was recorded has a row.
        ContactCallRecording screen = open("+447700900101", "+442079460101");
        ListView list = screen.recordingList;
        assertEquals(1, list.getCount());
        assertEquals("+447700900101", ((TextView) list.getChildAt(0).findViewById(R.id.number)).getText().toString());
        shadowOf(list).performItemClick(0);
        Intent play = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(file), play.getData());
        assertEquals("audio/*", play.getType());
    }

    /** The microphone is taken: the recorder is let go and the speaker turned off again. */
    @Test
    @Config(shadows = FailingRecorder.class)
    public void releasesTheRecorderWhenItCannotStart() {
        // No contact matches "busy", so the output path contains that word and FailingRecorder's
        // prepare throws. The service must then drop the recorder and turn the speaker off.
        CallRecordService service = record("busy").get();
        assertNull(service.recorder.mediaRecorder);
        assertFalse(((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());
    }

    /** The call ends right after the start, so the recorder's stop fails: it is still let go. */
    @Test
    @Config(shadows = FailingRecorder.class)
    public void releasesTheRecorderWhenItsStopFails() {
        // This number prepares normally, but FailingRecorder's stop always throws. Destroying the
        // service must still release the recorder, set it to null and stop the foreground state.
        ServiceController<CallRecordService> call = record("+447700900101");
        MediaRecorder recorder = call.get().recorder.mediaRecorder;
        call.destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertNull(call.get().recorder.mediaRecorder);
        assertTrue(shadowOf(call.get()).isForegroundStopped());
    }

    @Test
    @Config(shadows = CountingRetriever.class)
    public void releasesTheRetrieverOfEachRow() throws Exception {
        // The counter is a static field, so it is reset before each use. The expected 0 means
        // every setDataSource was matched by a release.
        CountingRetriever.open = 0;
        recording("+447700900101", "first.mp4");
        open("+447700900101");
        assertEquals(0, CountingRetriever.open);
    }

    @Test
    public void deletesOneWithItsFileThenAllButTheFiles() throws Exception {
        File first = recording("+447700900101", "first.mp4");
        File second = recording("+442079460101", "second.mp4");
        ContactCallRecording screen = open("+447700900101", "+442079460101");
        assertEquals(2, screen.recordingList.getCount());

        // Row 0 belongs to the first recording. The first child of the dialog's LinearLayout is a
        // CheckBox, and ticking it means the file is deleted along with the row.
        screen.recordingList.getChildAt(0).findViewById(R.id.about).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, screen.recordingList.getCount());
        assertFalse(first.exists());
        assertEquals(0, store.queryRecordings("+447700900101").getCount());

        // Deleting everything after confirming removes every row and shows emptyView, but the
        // second file must stay on disk.
        screen.findViewById(R.id.deleteAll).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        assertEquals(0, store.queryRecordings("+442079460101").getCount());
        assertTrue(second.exists());
    }

    @Test
    public void dropsARecordingWhoseFileIsGone() {
        // The row points at a file that was never written. Opening the screen must remove that row
        // from the store.
        store.saveRecording("+447700900101", new File(app.getFilesDir(), "gone.mp4").getPath());
        open("+447700900101");
        assertEquals(0, store.queryRecordings("+447700900101").getCount());
    }

    private ServiceController<CallRecordService> record(String number) {
        Intent start = new Intent(app, CallRecordService.class).putExtra("number", number);
        ServiceController<CallRecordService> call = Robolectric.buildService(CallRecordService.class, start).create()
                .startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        return call;
    }

    /**
     * Writes one byte so the file exists and is not empty before its path is saved for the number.
     */
    private File recording(String number, String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), new byte[] { 1 });
        store.saveRecording(number, file.getPath());
        return file;
    }

    /** As the contact detail opens it: the numbers under "all_number" in the Bundle "numbers". */
    private ContactCallRecording open(String... numbers) {
        // The numbers must be under "all_number" as an ArrayList inside the "numbers" Bundle.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("all_number", new ArrayList<>(Arrays.asList(numbers)));
        Intent intent = new Intent(app, ContactCallRecording.class).putExtra("numbers", bundle);
        return Robolectric.buildActivity(ContactCallRecording.class, intent).setup().get();
    }

    /** Prepare fails for the number "busy" (the microphone taken); stop fails as right after a start. */
    @Implements(MediaRecorder.class)
    public static class FailingRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void prepare() {
            // The check runs before super.prepare(), so a failing prepare never changes the
            // shadow's state.
            if (getOutputPath().contains("busy")) throw new IllegalStateException("busy");
            super.prepare();
        }

        @Implementation
        protected void stop() {
            // Throws on every stop in every test that uses this shadow.
            throw new RuntimeException("stop failed");
        }
    }

    /** Counts the retrievers given a source and not released. */
    @Implements(MediaMetadataRetriever.class)
    public static class CountingRetriever extends ShadowMediaMetadataRetriever {
        /**
         * Static so the test can read it. Robolectric creates the shadow instances, so the test
         * has no handle to any single one.
         */
        static int open;

        @Implementation
        protected void setDataSource(Context context, Uri uri) {
            // Counts each retriever given a source before the shadow records that source.
            open++;
            super.setDataSource(context, uri);
        }

        @Implementation
        protected void release() {
            // Only decrements, so the count goes back down once for each retriever that is
            // released.
            open--;
        }
    }
}
