/*
 * Handles the back button of the contact notes screen by calling that activity's onBackPressed.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

class NoteBackClickListener implements View.OnClickListener {

    final ViewContactNote activity;

    NoteBackClickListener(ViewContactNote viewContactNote) {
        activity = viewContactNote;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
