/*
 * Second step of the reminder chain. It stores the picked date in the fragment and rejects dates
 * before the moment the chain started. Otherwise it opens a time picker preset to that start time,
 * passing the same Calendar on to ReminderTimeSetListener.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

class ReminderDateSetListener implements DatePickerDialog.OnDateSetListener {


    final int hour, minute;
    final Date startTime;

    final ReminderClickListener clickListener;

    ReminderDateSetListener(ReminderClickListener listener, Date startTime, int hour, int minute) {
        clickListener = listener;
        this.startTime = startTime;

        this.hour = hour;
        this.minute = minute;
    }

    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        clickListener.fragment.reminderYear = year;
        clickListener.fragment.reminderMonth = monthOfYear;
        clickListener.fragment.reminderDay = dayOfMonth;


        // The Calendar starts at the current time, so after the date is set it keeps the current
        // hour, minute and seconds. Picking today therefore passes the check below, because the
        // current time is not earlier than startTime.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, clickListener.fragment.reminderYear);
        calendar.set(Calendar.MONTH, clickListener.fragment.reminderMonth);
        calendar.set(Calendar.DAY_OF_MONTH, clickListener.fragment.reminderDay);

        final Date currentDate = calendar.getTime();


        if (!currentDate.before(startTime)) {

            final TimePickerDialog.OnTimeSetListener listener = new ReminderTimeSetListener(this, calendar);

            // The false argument selects 12-hour mode with AM/PM.
            new TimePickerDialog(clickListener.fragment.getActivity(), listener, hour, minute, false)
                    .show();
        } else {
            Toast.makeText(clickListener.fragment.getActivity(), "Reminder Can't Set in Past!", Toast.LENGTH_SHORT).show();
        }
    }
}
