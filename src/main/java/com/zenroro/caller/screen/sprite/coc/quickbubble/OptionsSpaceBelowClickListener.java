/*
 * Click handler for the empty space below the options on OptionsActivity; it holds that activity
 * and passes the tap to its onBackPressed.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

class OptionsSpaceBelowClickListener implements View.OnClickListener {

    final OptionsActivity activity;

    OptionsSpaceBelowClickListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap below the options dismisses them the same way system back does.
        activity.onBackPressed();
    }
}
