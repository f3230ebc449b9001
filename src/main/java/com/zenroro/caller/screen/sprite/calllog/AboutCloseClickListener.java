/*
 * Closes the About screen when its view is clicked, finishing the activity and pairing the hold
 * animation with a slide-out to the right.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class AboutCloseClickListener implements View.OnClickListener {
    final About activity;

    AboutCloseClickListener(About about) {
        this.activity = about;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
