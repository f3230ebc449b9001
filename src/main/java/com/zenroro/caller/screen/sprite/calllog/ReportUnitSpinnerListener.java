/*
 * Listener for the report's unit spinner. Each selection recolors the shown item's text. Position
 * 0 then picks minutes and position 1 picks seconds. The report is reloaded for the current period
 * and the chart redrawn only when the unit actually changes. Reselecting the active unit, or any
 * other position, only recolors the text.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ReportUnitSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ReportForContactLog report;

    ReportUnitSpinnerListener(final ReportForContactLog report) {
        this.report = report;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        ((TextView) adapterView.getChildAt(0)).setTextColor(this.report.themeResolver.getColor("common_text_color", this.report.themeResources));
        switch (n) {
            case 0: {
                // The guard skips a reload when the spinner fires for the unit already in use, for
                // example when the spinner first lays out its initial selection.
                if (!this.report.durationUnit.equals("minutes")) {
                    this.report.durationUnit = "minutes";
                    // The period spinner's current position is reused, so only the unit changes.
                    // invalidate() then makes the chart redraw with the new data.
                    this.report.loadReportForPeriod(this.report.periodSpinner.getSelectedItemPosition());
                    this.report.chart.invalidate();
                }
                break;
            }
            case 1: {
                if (!this.report.durationUnit.equals("seconds")) {
                    this.report.durationUnit = "seconds";
                    // The seconds case mirrors the minutes case: same reload with the current
                    // period, then a redraw.
                    this.report.loadReportForPeriod(this.report.periodSpinner.getSelectedItemPosition());
                    this.report.chart.invalidate();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
