/*
 * Shares the text typed in the note dialog through a system chooser, or shows a toast when the
 * field is empty.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class NoteShareClickListener implements View.OnClickListener {

    final TakeNoteDialogActivity activity;

    NoteShareClickListener(TakeNoteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.noteEditText.getText().toString().length() > 0) {

            // Set to false only when there is text to share, just before the chooser opens.
            activity.shouldSave = false;

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, activity.noteEditText.getText().toString());

            activity.startActivity(Intent.createChooser(shareIntent, "Share via"));

        } else {
            Toast.makeText(activity, "Please enter some note!", Toast.LENGTH_SHORT).show();
        }
    }
}
