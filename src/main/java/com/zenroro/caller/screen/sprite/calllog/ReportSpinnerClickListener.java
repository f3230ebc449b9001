/*
 * Click handler that forwards a tap to the period spinner, opening it as if it were tapped.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class ReportSpinnerClickListener implements View.OnClickListener {
    final ReportForContactLog report;

    ReportSpinnerClickListener(final ReportForContactLog report) {
        this.report = report;
    }

    @Override
    public void onClick(final View view) {
        this.report.periodSpinner.performClick();
    }
}
