// Stands in for MPAndroidChart's YAxis: a vertical axis (left or right) starting at zero.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
