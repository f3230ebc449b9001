/*
 * Delegates a click straight to CalllogDetailActivity.callNumber. The listener keeps no state of
 * its own.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class DetailActionClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    DetailActionClickListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.callNumber();
    }
}
