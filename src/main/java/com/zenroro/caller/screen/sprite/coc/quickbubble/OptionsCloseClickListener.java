package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

class OptionsCloseClickListener implements View.OnClickListener {

    final OptionsActivity activity;

    OptionsCloseClickListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The close button dismisses the options the same way system back does.
        activity.onBackPressed();
    }
}
