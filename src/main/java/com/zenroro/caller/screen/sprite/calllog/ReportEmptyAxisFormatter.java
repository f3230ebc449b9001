/*
 * Chart axis formatter that returns an empty label for every value, which hides that axis's
 * labels. It never reads the report reference it stores.
 */
package com.zenroro.caller.screen.sprite.calllog;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

class ReportEmptyAxisFormatter implements IAxisValueFormatter {
    final ReportForContactLog report;

    ReportEmptyAxisFormatter(final ReportForContactLog report) {
        this.report = report;
    }

    @Override
    public String getFormattedValue(final float n, final AxisBase axisBase) {
        return "";
    }
}
