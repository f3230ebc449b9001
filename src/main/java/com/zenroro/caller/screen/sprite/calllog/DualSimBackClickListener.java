/*
 * Handles the back label of DualSimSetupActivity. It closes the screen the same way the device
 * back key does there, sliding it out to the right over a still background.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Closes the dual-SIM setup screen.
 */
class DualSimBackClickListener implements View.OnClickListener{

    final DualSimSetupActivity activity;

    DualSimBackClickListener(DualSimSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Must follow finish() to set the exit animation.
        activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
