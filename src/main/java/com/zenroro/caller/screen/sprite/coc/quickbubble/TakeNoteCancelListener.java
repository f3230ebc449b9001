package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

class TakeNoteCancelListener implements View.OnClickListener {

    final TakeNoteDialogActivity activity;

    TakeNoteCancelListener(TakeNoteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the dialog the same way system back does.
        activity.onBackPressed();
    }
}
