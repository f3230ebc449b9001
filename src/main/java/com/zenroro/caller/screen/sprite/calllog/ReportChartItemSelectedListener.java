/*
 * Listener for the report's period spinner. On each selection it sets the text color of the
 * spinner's first child to the theme's common text color, then reloads the report for the chosen
 * position. A cleared selection does nothing.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ReportChartItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ReportForContactLog report;

    ReportChartItemSelectedListener(final ReportForContactLog report) {
        this.report = report;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        ((TextView) adapterView.getChildAt(0)).setTextColor(this.report.themeResolver.getColor("common_text_color", this.report.themeResources));
        // The spinner position is passed straight through as the period index, so the spinner's
        // item order must match what loadReportForPeriod expects.
        this.report.loadReportForPeriod(n);
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
