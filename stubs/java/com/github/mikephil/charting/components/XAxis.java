// Stands in for MPAndroidChart's XAxis: the horizontal axis under the bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
