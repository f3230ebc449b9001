package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

class OptionsBackClickListener implements View.OnClickListener {

    final OptionsActivity activity;
    
    OptionsBackClickListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The back button dismisses the options the same way system back does.
        activity.onBackPressed();
    }
}
