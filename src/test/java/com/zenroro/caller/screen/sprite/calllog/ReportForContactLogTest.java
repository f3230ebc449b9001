/*
 * Tests of the per-number call report, opened with a CharSequence name and a number, as the
 * contact detail screen opens it. Period and unit spinners redraw the bar chart after a looper
 * idle, and total() sums every bar so the checks hold whatever the day grouping. The date range
 * runs through two date picker dialogs in order, start then end, which pick() answers one at a
 * time. The export test follows the started CSV activity to the file it writes and the share
 * intent it sends.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import phone.PhoneStandIn;

/** Ada Lovelace's call report, opened as the contact detail opens it (the toolbar title as "name"). */
@RunWith(RobolectricTestRunner.class)
public class ReportForContactLogTest {

    private Application app;
    private ReportForContactLog report;

    @Before
    public void open() {
        PhoneStandIn.install();
        app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ReportForContactLog.class);
        // Passing a StringBuilder cast to CharSequence stores a CharSequence extra, not a String,
        // so the report must read "name" as a CharSequence.
        intent.putExtra("name", (CharSequence) new StringBuilder("Ada Lovelace"));
        intent.putExtra("number", "+447700900101");
        report = Robolectric.buildActivity(ReportForContactLog.class, intent).setup().get();
    }

    @Test
    public void chartsCallTimeByPeriodAndUnit() {
        assertEquals("Ada Lovelace", ((TextView) report.findViewById(R.id.title_text)).getText().toString());
        // Seed: 312 s 20 minutes ago, 95 s a day ago, a missed call two days ago.
        report.periodSpinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(407 / 60f, total(), 0.001);
        // Unit 1 charts seconds, so the same calls total 407.
        report.unitSpinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(407, total(), 0.001);
        BarDataSet days = report.chart.getData().getDataSets().get(0);
        // The x-axis labels each bar as two digits, a slash and two digits.
        String label = report.chart.getXAxis().getFormattedLabel(days.getEntryForIndex(0).getX());
        assertTrue(label, label.matches("\\d\\d/\\d\\d"));
    }

    @Test
    public void chartsAChosenRange() {
        report.unitSpinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        Calendar start = Calendar.getInstance();
        // Two days back: the seed's call of 1d2h ago lies there at the latest, whatever the hour.
        start.add(Calendar.DAY_OF_YEAR, -2);
        // chooseDates opens the start picker, and answering it opens the end picker; answering the
        // end picker applies the range at once.
        report.findViewById(R.id.chooseDates).performClick();
        pick(start);
        pick(Calendar.getInstance());
        // The end date applies the range at once: both of Ada's answered calls (a missed call counts 0 s).
        assertEquals(407, total(), 0.001);
        // startDateText is read through a TextView cast; once a start date is picked, its text
        // begins with "Date : ".
        assertTrue(((TextView) report.startDateText).getText().toString().startsWith("Date : "));
        // The chosen start date stays as picked, however often the range is applied.
        assertEquals(start.get(Calendar.DAY_OF_YEAR), report.startDate.get(Calendar.DAY_OF_YEAR));
        // The flag is set by hand so the apply button runs the range again; the start date and the
        // total must come out the same.
        report.endDateSelected = true;
        report.applyDateButton.performClick();
        assertEquals(start.get(Calendar.DAY_OF_YEAR), report.startDate.get(Calendar.DAY_OF_YEAR));
        assertEquals(407, total(), 0.001);
    }

    @Test
    public void rejectsFutureDatesAndEmptyRanges() {
        // A start date in the future is refused with a toast and leaves startDateSelected false.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        report.findViewById(R.id.chooseDates).performClick();
        pick(tomorrow);
        assertEquals("Date Can't Set in Future!", ShadowToast.getTextOfLatestToast());
        assertFalse(report.startDateSelected);

        // A start on the end's day is no range.
        report.findViewById(R.id.chooseDates).performClick();
        pick(Calendar.getInstance());
        pick(Calendar.getInstance());
        assertEquals("Select End date grater than Start Date", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exportsTheHistoryAsCsv() throws Exception {
        report.findViewById(R.id.exportCsv).performClick();
        Intent export = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateSingleCallHistoryCSV.class.getName(), export.getComponent().getClassName());
        CreateSingleCallHistoryCSV csv = Robolectric.buildActivity(CreateSingleCallHistoryCSV.class, export).create().get();
        List<String> lines = Files.readAllLines(csv.csvFile.toPath());
        assertEquals(4, lines.size());
        assertEquals("Number,Name,Type,Date,Time,Duration (seconds)", lines.get(0));
        assertTrue(lines.get(1), lines.get(1).matches("\\+447700900101,.*,Outgoing,.*,312"));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(csv.csvFile, new File(((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
        assertTrue(csv.isFinishing());
    }

    /**
     * Answers whichever dialog is the latest, so calls must follow the order in which the report
     * opens its pickers; the idle runs what the positive button posts.
     */
    private void pick(Calendar date) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Adds up the y value of every entry in every data set of the chart.
     */
    private float total() {
        BarData data = report.chart.getData();
        float sum = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) sum += set.getEntryForIndex(i).getY();
        }
        return sum;
    }
}
