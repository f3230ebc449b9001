// Stands in for MPAndroidChart's BarChart: draws the bars of its data on a Canvas, each bar's value above it, and the axis labels its formatters give.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {

    private static final int Y_STEPS = 4;
    private static final int MAX_X_LABELS = 6;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private String noDataText = "No chart data available.";

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /**
     * No legend is drawn and touches are not handled here, while the library's chart shows a
     * legend for its data sets and zooms and drags by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        float textHeight = paint.getFontSpacing();
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (maxY <= 0) maxY = 1;
        float half = data.getBarWidth() / 2;
        float fromX = minX - half, spanX = maxX + half - fromX;

        // Room for the axis labels around the plot.
        float labelsLeft = widestLabel(axisLeft, maxY), labelsRight = widestLabel(axisRight, maxY);
        float left = getPaddingLeft() + labelsLeft + (labelsLeft > 0 ? 4 * density : 0);
        float right = getWidth() - getPaddingRight() - labelsRight - (labelsRight > 0 ? 4 * density : 0);
        float top = getPaddingTop() + textHeight;
        float bottom = getHeight() - getPaddingBottom() - textHeight - 4 * density;
        float scaleX = (right - left) / spanX, scaleY = (bottom - top) / (maxY * 1.1f);

        // Grid lines and y labels.
        for (int step = 0; step <= Y_STEPS; step++) {
            float value = maxY * step / Y_STEPS, y = bottom - value * scaleY;
            paint.setColor(step == 0 ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawLine(left, y, right, y, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(axisLeft.getTextColor());
            canvas.drawText(axisLeft.getFormattedLabel(value), left - 4 * density, y + textHeight / 3, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(axisRight.getTextColor());
            canvas.drawText(axisRight.getFormattedLabel(value), right + 4 * density, y + textHeight / 3, paint);
        }

        // Bars, each with its value above it.
        paint.setTextAlign(Paint.Align.CENTER);
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float x0 = left + (e.getX() - half - fromX) * scaleX, x1 = left + (e.getX() + half - fromX) * scaleX;
                float y = bottom - e.getY() * scaleY;
                paint.setColor(set.getColor());
                canvas.drawRect(x0, y, Math.max(x1, x0 + 1), bottom, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(AxisBase.plainNumber(e.getY()), (x0 + x1) / 2, y - 2 * density, paint);
            }
        }

        // x labels: under each bar when there are few, else evenly spread over the bars' range.
        paint.setColor(xAxis.getTextColor());
        BarDataSet first = data.getDataSets().get(0);
        int count = data.getDataSets().size() == 1 && first.getEntryCount() <= MAX_X_LABELS
                ? first.getEntryCount() : MAX_X_LABELS;
        for (int i = 0; i < count; i++) {
            float value = count == first.getEntryCount() ? first.getEntryForIndex(i).getX()
                    : count == 1 ? minX : minX + (maxX - minX) * i / (count - 1);
            canvas.drawText(xAxis.getFormattedLabel(value), left + (value - fromX) * scaleX, bottom + textHeight, paint);
        }
    }

    private float widestLabel(AxisBase axis, float maxY) {
        float widest = 0;
        for (int step = 0; step <= Y_STEPS; step++) {
            widest = Math.max(widest, paint.measureText(axis.getFormattedLabel(maxY * step / Y_STEPS)));
        }
        return widest;
    }
}
