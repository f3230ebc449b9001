/*
 * Opens ReportForContactLog for the detail screen's contact, passing contactName and contactNumber
 * under the name and number extras. The new screen slides in from the left while the current one
 * holds in place.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.view.View;

class ReportClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    ReportClickListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ReportForContactLog.class);
        intent.putExtra("name", this.activity.contactName);
        intent.putExtra("number", this.activity.contactNumber);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
