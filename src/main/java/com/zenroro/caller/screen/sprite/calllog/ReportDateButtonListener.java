/*
 * Click handler for the choose-dates button. It opens the date picker at the report's current
 * startDate, with a ReportStartDateListener bound to the same report to receive the pick.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Starts choosing a date range: asks for the start date, and ReportStartDateListener then asks
 * for the end date.
 */
class ReportDateButtonListener implements View.OnClickListener {
    final ReportForContactLog report;

    ReportDateButtonListener(final ReportForContactLog report) {
        this.report = report;
    }

    @Override
    public void onClick(final View view) {
        this.report.showDatePicker(this.report.startDate, new ReportStartDateListener(this.report));
    }
}
