/*
 * Click handler for the space above the note on TakeNoteDialogActivity; it holds that activity and
 * passes the tap to its onBackPressed.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

class TakeNoteSpaceAboveListener implements View.OnClickListener {

    final TakeNoteDialogActivity activity;

    TakeNoteSpaceAboveListener(TakeNoteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap above the note closes the dialog the same way system back does.
        activity.onBackPressed();
    }
}
