/*
 * Robolectric tests that take notes with TakeNoteDialogActivity, list and manage them on
 * ViewContactNote and open them in FloatingWindow, checking the results through a
 * CallRecordingStore on the same application. A note is saved under one number and found again
 * under another spelling of it. The editor saves on pause as well as on its save button, and the
 * list screen reloads when it resumes. The helpers build each screen with the extras its callers
 * send.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenroro.caller.screen.sprite.calllog.CallRecordingStore;
import com.zenroro.caller.screen.sprite.calllog.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Grace Hopper's notes: taken during a call, listed on her notes screen, opened, shared and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ViewContactNoteTest {

    private Application app;
    /**
     * Read directly in the tests to see what the screens wrote.
     */
    private CallRecordingStore store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = new CallRecordingStore(app);
    }

    @Test
    public void takesANoteDuringACall() {
        ActivityController<TakeNoteDialogActivity> editor = editor("+447700900103");
        editor.get().noteEditText.setText("Call back about the compiler");
        editor.get().saveButton.performClick();
        assertTrue(editor.get().isFinishing());
        editor.pause().stop().destroy();
        // Saved under the call's number, found under the contact's spelling of it.
        Cursor notes = store.getNotes("07700900103");
        assertTrue(notes.moveToFirst());
        assertEquals("Call back about the compiler", notes.getString(notes.getColumnIndex(store.columnNote)));
        // Exactly one row: the pause and destroy after the explicit save add no second copy.
        assertEquals(1, notes.getCount());
    }

    @Test
    public void sharingFromTheEditorSkipsThatOneSave() {
        ActivityController<TakeNoteDialogActivity> editor = editor("+447700900103");
        editor.get().noteEditText.setText("Bring the manual");
        editor.get().findViewById(R.id.shareLayout).performClick();
        // The started activity is a chooser; the send intent it wraps sits in EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Bring the manual", share.getStringExtra(Intent.EXTRA_TEXT));
        // The pause right after sharing writes nothing, but a later resume and pause saves the
        // text, so only that one save is skipped.
        editor.pause();
        assertEquals(0, store.getNotes("+447700900103").getCount());
        editor.resume().pause();
        assertEquals(1, store.getNotes("+447700900103").getCount());
    }

    @Test
    public void listsOpensSharesAndDeletesNotes() {
        store.saveNote("+447700900103", "Call back about the compiler");
        store.saveNote("+442079460103", "Home number, evenings only");
        // Opened with the national form of the first number and with the second number as saved,
        // the screen lists both notes.
        ViewContactNote screen = open("07700 900103", "+442079460103").get();
        assertEquals(View.VISIBLE, screen.notesList.getVisibility());
        assertEquals(2, screen.notesList.getCount());
        View first = screen.notesList.getChildAt(0);
        assertEquals("Call back about the compiler", text(first, R.id.viewNote));
        // The date shows as a 12-hour time such as 9:05 AM; the text itself serves as the failure
        // message.
        assertTrue(text(first, R.id.noteDate), text(first, R.id.noteDate).matches("\\d{1,2}:\\d\\d [AP]M"));

        first.findViewById(R.id.cardviewNote).performClick();
        Intent full = shadowOf(app).getNextStartedActivity();
        // The tap's intent is turned into a FloatingWindow by hand, since the shadow only records
        // the start.
        FloatingWindow window = Robolectric.buildActivity(FloatingWindow.class, full).setup().get();
        assertEquals("Call back about the compiler", window.noteText.getText().toString());
        window.shareButton.performClick();
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Call back about the compiler", share.getStringExtra(Intent.EXTRA_TEXT));

        first.findViewById(R.id.removeNote).performClick();
        // Removing drops the row from the list and the note from the store.
        assertEquals(1, screen.notesList.getCount());
        assertEquals(0, store.getNotes("+447700900103").getCount());
    }

    @Test
    public void addsANoteForTheChosenNumber() {
        ActivityController<ViewContactNote> notes = open("07700 900103", "+442079460103");
        ViewContactNote screen = notes.get();
        // With no notes for these numbers, the list is hidden.
        assertEquals(View.GONE, screen.notesList.getVisibility());
        screen.findViewById(R.id.addNoteLarge).performClick();
        // Picks the second entry of the number dialog, here the second number passed to open.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent take = shadowOf(app).getNextStartedActivity();
        assertEquals(TakeNoteDialogActivity.class.getName(), take.getComponent().getClassName());
        assertEquals("+442079460103", take.getStringExtra("number"));

        notes.pause();
        ActivityController<TakeNoteDialogActivity> editor = Robolectric.buildActivity(TakeNoteDialogActivity.class, take)
                .setup();
        editor.get().noteEditText.setText("Home number, evenings only");
        // Pausing the editor without pressing save stores the typed note; resuming the list then
        // reloads it and shows the note.
        editor.pause();
        notes.resume();
        assertEquals(View.VISIBLE, screen.notesList.getVisibility());
        assertEquals(1, screen.notesList.getCount());
    }

    private ActivityController<TakeNoteDialogActivity> editor(String number) {
        // As the call bubble's note button opens it.
        Intent intent = new Intent(app, TakeNoteDialogActivity.class).putExtra("number", number);
        return Robolectric.buildActivity(TakeNoteDialogActivity.class, intent).setup();
    }

    /** As the contact detail opens it: its numbers under "all_number" in the Bundle "numbers". */
    private ActivityController<ViewContactNote> open(String... numbers) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("all_number", new ArrayList<>(Arrays.asList(numbers)));
        Intent intent = new Intent(app, ViewContactNote.class).putExtra("numbers", bundle);
        return Robolectric.buildActivity(ViewContactNote.class, intent).setup();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
