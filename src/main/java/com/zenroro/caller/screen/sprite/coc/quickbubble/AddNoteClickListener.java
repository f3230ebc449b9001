/*
 * Forwards a tap on the large add-note button to addNoteButton through performClick, so both
 * buttons run the same listener.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

class AddNoteClickListener implements View.OnClickListener {

    final ViewContactNote activity;

    AddNoteClickListener(ViewContactNote viewContactNote){
        activity = viewContactNote;
    }
    @Override
    public void onClick(View v) {
        activity.addNoteButton.performClick();
    }
}
