// Stands in for MPAndroidChart's AxisBase: an axis's label formatter and text colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {

    private IAxisValueFormatter valueFormatter;
    private int textColor = Color.BLACK;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** The label of value on this axis; without a formatter, a plain number. */
    public String getFormattedLabel(float value) {
        // This takes the axis value itself, while the library's getFormattedLabel takes an index
        // into the axis's computed label entries.
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : plainNumber(value);
    }

    /** Whole numbers without decimals, others with one. */
    public static String plainNumber(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
