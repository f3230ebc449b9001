/*
 * Handles the end date picked for a custom report range. A date on a later day than today is
 * refused with a toast. Otherwise it copies the date into the report's end date, shows it, marks
 * the end as selected and triggers the apply button.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.DatePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;

class ReportEndDateListener implements DatePickerDialog.OnDateSetListener {
    final ReportForContactLog report;

    ReportEndDateListener(final ReportForContactLog report) {
        this.report = report;
    }

    @Override
    public void onDateSet(final DatePicker datePicker, final int n, final int n2, final int n3) {
        final Calendar instance = Calendar.getInstance();
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The picker's month is zero-based, as
        // Calendar's is, and the time of day stays at the moment of the call.
        instance.set(1, n);
        instance.set(2, n2);
        instance.set(5, n3);
        // Today itself is allowed, any later day is not
        if (instance.getTime().after(this.report.today.getTime())
                && (instance.get(1) != this.report.today.get(1) || instance.get(6) != this.report.today.get(6))) {
            // For example, if today is a date at 14:00, picking that same date yields a time at or
            // just after now on the same day, so it passes. Picking the next day fails both tests
            // and only shows this toast.
            Toast.makeText(this.report.getBaseContext(), "Date Can't Set in Future!", Toast.LENGTH_SHORT).show();
        } else {
            // Only the date fields change, so endDate keeps whatever time of day it already held.
            this.report.endDate.set(1, n);
            this.report.endDate.set(2, n2);
            this.report.endDate.set(5, n3);
            this.report.endDateText.setText(" to " + DateFormat.format("dd/MM/yyyy", this.report.endDate).toString());
            this.report.endDateSelected = true;
            // performClick runs the apply button's listener at once, so a valid end date starts
            // applying without a further tap.
            this.report.applyDateButton.performClick();
        }
    }
}
