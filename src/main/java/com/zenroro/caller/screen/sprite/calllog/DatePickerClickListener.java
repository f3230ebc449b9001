/*
 * Opens a date picker preset to today. The chosen date goes to DateSetListener, which is built
 * with this listener.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener {
    final AddNewContactActivity activity;

    DatePickerClickListener(AddNewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The calendar is stored on the activity rather than kept local, and the month is 0-based,
        // as DatePickerDialog expects.
        activity.calendar = Calendar.getInstance();
        int day = activity.calendar.get(Calendar.DAY_OF_MONTH);
        int month = activity.calendar.get(Calendar.MONTH);
        int year = activity.calendar.get(Calendar.YEAR);
        DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);
        new DatePickerDialog(activity, dateSetListener, year,
                month, day).show();
    }
}
