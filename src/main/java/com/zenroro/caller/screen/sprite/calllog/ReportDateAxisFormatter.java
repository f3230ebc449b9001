/*
 * Chart axis formatter that treats each axis value as epoch milliseconds and labels it as
 * day/month.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.text.format.DateFormat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

class ReportDateAxisFormatter implements IAxisValueFormatter {
    final ReportForContactLog report;

    ReportDateAxisFormatter(final ReportForContactLog report) {
        this.report = report;
    }

    @Override
    public String getFormattedValue(final float n, final AxisBase axisBase) {
        // The float is truncated to a long, and the result is formatted in the device's default
        // time zone.
        return DateFormat.format("dd/MM", (long) n).toString();
    }
}
