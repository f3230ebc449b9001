/*
 * Click handler for the space below the note on TakeNoteDialogActivity; it passes the tap to
 * onBackPressed, like the other dismiss areas.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

class TakeNoteSpaceBelowListener implements View.OnClickListener {

    final TakeNoteDialogActivity activity;

    TakeNoteSpaceBelowListener(TakeNoteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap below the note takes the same path as system back.
        activity.onBackPressed();
    }
}
