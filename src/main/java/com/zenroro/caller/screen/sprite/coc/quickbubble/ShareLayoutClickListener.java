/*
 * Click handler for the area around the share icon on TakeNoteDialogActivity. It calls
 * shareButton's performClick, so whatever listener that button carries runs; with none set,
 * nothing happens.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

class ShareLayoutClickListener implements View.OnClickListener {

    final TakeNoteDialogActivity activity;

    ShareLayoutClickListener(TakeNoteDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The area around the share icon shares too.
        activity.shareButton.performClick();
    }
}
