/*
 * Activity that charts one number's call durations. onCreate sets up theme colours, the chart and
 * two spinners, and gives each control a listener holding this activity. A period choice and a
 * chosen date range both become a half-open window of whole days, from one midnight up to a later
 * one. showCalls queries the call log for that window, sums the durations per bucket in a sorted
 * map and replaces the chart data. durationUnit is read each time showCalls runs, so a unit change
 * shows on the next chart.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A bar chart of the time spent on calls with one contact (extras "name" and "number"): for
 * today one bar per call at its time, for a longer period or a chosen date range one bar per day,
 * in minutes or seconds. The history can be exported as CSV.
 */
public class ReportForContactLog extends Activity {

    /**
     * One day in milliseconds, 86400000; DAY / 2 is the noon offset for daily bars.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;
    /** Days covered by each period choice, ending today: Today, Last 7, 30 and 365 days. */
    static final int[] PERIOD_DAYS = { 1, 7, 30, 365 };

    String contactNumber;
    ThemeManager themeResolver;
    Resources themeResources;
    Spinner periodSpinner, unitSpinner;
    BarChart chart;
    /** "minutes" or "seconds". */
    String durationUnit = "minutes";
    Calendar today, startDate, endDate;
    TextView startDateText, endDateText;
    boolean startDateSelected, endDateSelected;
    View applyDateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_for_contact_log);
        contactNumber = getIntent().getStringExtra("number");

        themeResolver = new ThemeManager(this);
        themeResources = themeResolver.getResources();
        int textColor = themeResolver.getColor("common_text_color", themeResources);
        int titleColor = themeResolver.getColor("common_text_title", themeResources);
        findViewById(R.id.mainbackground).setBackgroundColor(themeResolver.getColor("appbackground", themeResources));

        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText(getIntent().getCharSequenceExtra("name"));
        title.setTextColor(titleColor);
        TextView number = (TextView) findViewById(R.id.numberText);
        number.setText(contactNumber);
        number.setTextColor(textColor);

        // Start and end begin equal, so a range is only accepted once an earlier start is picked.
        today = Calendar.getInstance();
        startDate = (Calendar) today.clone();
        endDate = (Calendar) today.clone();
        startDateText = (TextView) findViewById(R.id.startDateText);
        endDateText = (TextView) findViewById(R.id.endDateText);
        startDateText.setTextColor(textColor);
        endDateText.setTextColor(textColor);
        applyDateButton = findViewById(R.id.applyDate);

        chart = (BarChart) findViewById(R.id.chart);
        chart.setNoDataText("No calls in this period");
        chart.getAxisLeft().setValueFormatter(new ReportEmptyAxisFormatter(this));
        chart.getAxisRight().setValueFormatter(new ReportBlankAxisFormatter(this));
        chart.getXAxis().setTextColor(textColor);

        periodSpinner = (Spinner) findViewById(R.id.periodSpinner);
        // The period array's item order must match PERIOD_DAYS, because loadReportForPeriod
        // indexes that array with the spinner position; a position outside 0 to 3 throws.
        periodSpinner.setAdapter(spinnerAdapter(R.array.report_periods));
        unitSpinner = (Spinner) findViewById(R.id.unitSpinner);
        unitSpinner.setAdapter(spinnerAdapter(R.array.report_units));
        // A Spinner reports its initial selection after layout, so these listeners also get a
        // first call without any user tap.
        periodSpinner.setOnItemSelectedListener(new ReportChartItemSelectedListener(this));
        unitSpinner.setOnItemSelectedListener(new ReportUnitSpinnerListener(this));

        findViewById(R.id.periodLabel).setOnClickListener(new ReportSpinnerClickListener(this));
        findViewById(R.id.unitLabel).setOnClickListener(new ReportSecondSpinnerClickListener(this));
        findViewById(R.id.chooseDates).setOnClickListener(new ReportDateButtonListener(this));
        applyDateButton.setOnClickListener(new ReportPeriodClickListener(this));
        findViewById(R.id.exportCsv).setOnClickListener(new ReportCsvExportListener(this));
        findViewById(R.id.backButton).setOnClickListener(new ReportCloseListener(this));
    }

    ArrayAdapter<CharSequence> spinnerAdapter(int items) {
        // simple_spinner_item styles the closed spinner and simple_spinner_dropdown_item styles
        // the open list.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, items,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /** Charts the period at this position of the period spinner. */
    void loadReportForPeriod(int position) {
        // Both ends are midnights, and to is tomorrow's midnight, so today is included. Position 1
        // (7 days) moves from back 6 days, covering today and the six days before. Position 0
        // covers only today and draws one bar per call.
        Calendar from = dayStart(Calendar.getInstance());
        from.add(Calendar.DAY_OF_YEAR, 1 - PERIOD_DAYS[position]);
        Calendar to = dayStart(Calendar.getInstance());
        to.add(Calendar.DAY_OF_YEAR, 1);
        showCalls(from, to, position == 0);
    }

    /** Charts the days after start's day up to and including end's day. */
    void loadReportForRange(Calendar start, Calendar end) {
        // The start day itself is left out. With start on the 10th and end on the 12th, the chart
        // covers the 11th and 12th. With start equal to end, from equals to, the query matches
        // nothing and the no-data text shows.
        Calendar from = dayStart(start);
        from.add(Calendar.DAY_OF_YEAR, 1);
        Calendar to = dayStart(end);
        to.add(Calendar.DAY_OF_YEAR, 1);
        showCalls(from, to, false);
    }

    static Calendar dayStart(Calendar day) {
        // Works on a clone, so the caller's Calendar is unchanged; the time fields are cleared in
        // the calendar's own time zone.
        Calendar start = (Calendar) day.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    /**
     * Sums the durations of the number's calls from "from" to "to", one bar per call or per day.
     * A day's bar stands at noon, so the rounding of its time to a float cannot move its label.
     */
    void showCalls(Calendar from, Calendar to, boolean perCall) {
        TreeMap<Long, Long> seconds = new TreeMap<>();
        // CONTENT_FILTER_URI with the encoded number returns the calls matching that number. The
        // selection keeps DATE at or after from and before to, with both bounds passed as
        // arguments.
        Cursor calls = getContentResolver().query(
                Uri.withAppendedPath(CallLog.Calls.CONTENT_FILTER_URI, Uri.encode(contactNumber)),
                new String[] { CallLog.Calls.DATE, CallLog.Calls.DURATION },
                CallLog.Calls.DATE + " >= ? AND " + CallLog.Calls.DATE + " < ?",
                new String[] { String.valueOf(from.getTimeInMillis()), String.valueOf(to.getTimeInMillis()) }, null);
        while (calls.moveToNext()) {
            Calendar when = Calendar.getInstance();
            when.setTimeInMillis(calls.getLong(0));
            // Per call, the key is the exact call time, so calls merge only if logged in the same
            // millisecond. Per day, the key is the day's midnight plus 12 hours, so all of one
            // day's calls sum into one bar.
            long x = perCall ? when.getTimeInMillis() : dayStart(when).getTimeInMillis() + DAY / 2;
            Long sum = seconds.get(x);
            // Durations are in seconds. Calls of 90 s and 150 s on one day sum to 240, charted as
            // 4.0 in minutes.
            seconds.put(x, (sum == null ? 0 : sum) + calls.getLong(1));
        }
        calls.close();

        List<BarEntry> entries = new ArrayList<>();
        // The TreeMap returns its keys in ascending order, so the entries are already sorted by x.
        for (Map.Entry<Long, Long> bar : seconds.entrySet()) {
            // The x value, milliseconds since the epoch, is stored as a float. For values around
            // 10^12, neighbouring floats are 2^17 ms, about two minutes, apart.
            entries.add(new BarEntry(bar.getKey(),
                    durationUnit.equals("seconds") ? bar.getValue() : bar.getValue() / 60f));
        }
        BarDataSet set = new BarDataSet(entries, durationUnit);
        set.setColor(getResources().getColor(R.color.all_color));
        BarData data = new BarData(set);
        // Widths are in x units, that is milliseconds. Per call, DAY / 72 is 1200000 ms, or 20
        // minutes; per day, 0.8 of a day leaves a gap between the daily bars.
        data.setBarWidth(perCall ? DAY / 72f : DAY * 0.8f);
        chart.getXAxis().setValueFormatter(perCall ? new ReportTimeAxisFormatter(this) : new ReportDateAxisFormatter(this));
        // Null data makes the chart show the no-data text set in onCreate instead of an empty
        // axis.
        chart.setData(entries.isEmpty() ? null : data);
        chart.invalidate();
    }

    void showDatePicker(Calendar date, DatePickerDialog.OnDateSetListener listener) {
        // DatePickerDialog takes zero-based months just like Calendar.MONTH, so the values pass
        // straight through.
        new DatePickerDialog(this, listener, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Once the start date is picked, the end date is asked for. */
    void onStartDateChosen() {
        // The end picker opens at the current endDate, which starts as today.
        showDatePicker(endDate, new ReportEndDateListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed finishes the activity, so this slide-out replaces the
        // default exit transition.
        overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
