/*
 * Closes the take-note dialog activity by calling its onBackPressed when the attached view is
 * clicked.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

class TakeNoteDismissListener implements View.OnClickListener {

    final TakeNoteDialogActivity activity;

    TakeNoteDismissListener(TakeNoteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
