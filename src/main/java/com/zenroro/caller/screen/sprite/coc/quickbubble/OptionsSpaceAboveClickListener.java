/*
 * Click handler for the empty space above the options on OptionsActivity; it holds that activity
 * and passes the tap to its onBackPressed.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

class OptionsSpaceAboveClickListener implements View.OnClickListener {

    final OptionsActivity activity;
    
    OptionsSpaceAboveClickListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap above the options dismisses them the same way system back does.
        activity.onBackPressed();
    }
}
