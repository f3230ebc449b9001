/*
 * Click handler that forwards a tap to the unit spinner, opening it as if the spinner itself had
 * been tapped.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class ReportSecondSpinnerClickListener implements View.OnClickListener {
    final ReportForContactLog report;

    ReportSecondSpinnerClickListener(final ReportForContactLog report) {
        this.report = report;
    }

    @Override
    public void onClick(final View view) {
        this.report.unitSpinner.performClick();
    }
}
