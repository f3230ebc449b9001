/*
 * Click handler for the save button on TakeNoteDialogActivity; it closes the dialog through
 * onBackPressed instead of writing the note itself.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

class TakeNoteSaveListener implements View.OnClickListener {

    final TakeNoteDialogActivity activity;

    TakeNoteSaveListener(TakeNoteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Save closes the dialog as system back would; onPause saves the note.
        activity.onBackPressed();
    }
}
