package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

class TakeNoteBackListener implements View.OnClickListener {

    final TakeNoteDialogActivity activity;

    TakeNoteBackListener(TakeNoteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The back button closes the dialog as system back would.
        activity.onBackPressed();
    }
}
