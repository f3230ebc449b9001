/*
 * Last step of the reminder chain. It saves the picked hour and minute in the fragment and applies
 * them to the Calendar that carries the picked date. It calls fragment.setReminder() only if the
 * result is not before the chain's start time; otherwise it shows a toast.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final Calendar calendar;
    final ReminderDateSetListener dateListener;

    ReminderTimeSetListener(ReminderDateSetListener dateListener, Calendar calendar) {
        this.dateListener = dateListener;
        this.calendar = calendar;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        dateListener.clickListener.fragment.reminderHour = hourOfDay;
        dateListener.clickListener.fragment.reminderMinute = minute;


        // Seconds and milliseconds keep the values from when the date was picked, so choosing the
        // current minute still passes. Example: the chain starts at 10:15:30 and the date is
        // picked at 10:15:40; choosing 10:15 gives 10:15:40, which is not before the start.
        calendar.set(Calendar.MINUTE, dateListener.clickListener.fragment.reminderMinute);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);


        final Date currentDate = calendar.getTime();

        if (!currentDate.before(dateListener.startTime)) {

            dateListener.clickListener.fragment.setReminder();

        } else {
            Toast.makeText(dateListener.clickListener.fragment.getActivity(), "Reminder Can't Set in Past!", Toast.LENGTH_SHORT).show();
        }
    }
}
