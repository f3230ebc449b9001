/*
 * Chart axis formatter that reads each value as epoch milliseconds and labels it as hour:minute on
 * a 24-hour clock.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.text.format.DateFormat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

class ReportTimeAxisFormatter implements IAxisValueFormatter {
    final ReportForContactLog report;

    ReportTimeAxisFormatter(final ReportForContactLog report) {
        this.report = report;
    }

    @Override
    public String getFormattedValue(final float n, final AxisBase axisBase) {
        String s;
        // Zero, and any value below one that truncates to it, is labeled 00:00 without formatting.
        // Formatting epoch 0 in local time would show the zone offset instead, such as 05:30 in a
        // UTC+5:30 zone.
        if ((long) n != 0L) {
            s = DateFormat.format("HH:mm", (long) n).toString();
        } else {
            s = "00:00";
        }
        return s;
    }
}
