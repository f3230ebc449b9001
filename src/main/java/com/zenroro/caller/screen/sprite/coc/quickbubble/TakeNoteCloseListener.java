package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

class TakeNoteCloseListener implements View.OnClickListener {

    final TakeNoteDialogActivity activity;

    TakeNoteCloseListener(TakeNoteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Close takes the same path as system back.
        activity.onBackPressed();
    }
}
