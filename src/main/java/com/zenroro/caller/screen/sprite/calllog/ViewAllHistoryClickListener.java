/*
 * Opens ViewAllCallHistory for the detail screen's number, sent under the number extra. The new
 * screen slides in from the left while the current screen holds in place.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.view.View;

class ViewAllHistoryClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    ViewAllHistoryClickListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ViewAllCallHistory.class);
        intent.putExtra("number", this.activity.contactNumber);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
