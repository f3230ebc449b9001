package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.Toast;

/**
 * Applies the custom date range once either date has been picked.
 */
class ReportPeriodClickListener implements View.OnClickListener {
    final ReportForContactLog report;

    ReportPeriodClickListener(final ReportForContactLog report) {
        this.report = report;
    }

    @Override
    public void onClick(final View view) {
        if (this.report.startDateSelected || this.report.endDateSelected) {
            // The flags are cleared first, so another click does nothing until a date is picked
            // again.
            this.report.startDateSelected = false;
            this.report.endDateSelected = false;
            // before() is strict, so equal start and end dates are rejected.
            if (this.report.startDate.getTime().before(this.report.endDate.getTime())) {
                // Field 6 is DAY_OF_YEAR: the range is read from the day before the start date, on a
                // copy, so applying again does not move the start date further back.
                final java.util.Calendar rangeStart = (java.util.Calendar) this.report.startDate.clone();
                rangeStart.add(6, -1);
                this.report.loadReportForRange(rangeStart, this.report.endDate);
                this.report.startDateText.setVisibility(View.VISIBLE);
                this.report.endDateText.setVisibility(View.VISIBLE);
            } else {
                this.report.startDateText.setText("");
                this.report.endDateText.setText("");
                Toast.makeText(this.report.getBaseContext(), "Select End date grater than Start Date", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
