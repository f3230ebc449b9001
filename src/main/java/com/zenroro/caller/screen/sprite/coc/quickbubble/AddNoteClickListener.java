package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

class AddNoteClickListener implements View.OnClickListener {

    final ViewContactNote a;

    AddNoteClickListener(ViewContactNote viewContactNote){
        a = viewContactNote;
    }
    @Override
    public void onClick(View v) {
        // The large add button replays the small button's click, so both share one handler.
        a.addNoteButton.performClick();
    }
}
