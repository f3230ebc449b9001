/*
 * Closes the call log detail screen on click, finishing it and pairing the hold animation with a
 * slide-out to the right.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    FinishClickListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
