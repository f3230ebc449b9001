/*
 * Closes the report screen and replaces the default exit animation with a hold for the screen
 * beneath and a slide out to the right.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class ReportCloseListener implements View.OnClickListener {
    final ReportForContactLog report;

    ReportCloseListener(final ReportForContactLog report) {
        this.report = report;
    }

    @Override
    public void onClick(final View view) {
        this.report.finish();
        // This call follows finish() so the custom transition applies to this closing.
        this.report.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
