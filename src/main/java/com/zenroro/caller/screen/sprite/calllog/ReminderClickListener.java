/*
 * Entry point for a contact's reminder. The "settings" preferences hold a reminder flag per
 * contact. With no reminder set, a click starts the chain of date picker, then time picker, then
 * fragment.setReminder(). With a reminder set, it offers Edit, which clears the flag and restarts
 * the chain, or Remove, which clears the flag and cancels the alarm.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

class ReminderClickListener
        implements android.view.View.OnClickListener {

    final ContactDetailFragment fragment;

    ReminderClickListener(ContactDetailFragment contactDetail) {
        fragment = contactDetail;
    }

    public void onClick(View view) {


        fragment.settings = fragment.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
        // The flag key is built from the displayed toolbar title, so contacts with the same title
        // share one flag. Example: the title "Office" gives the key "OfficeSetReminder_status".
        boolean alarmStatus = fragment.settings.getBoolean(fragment.collapsingToolbar.getTitle().toString() + "SetReminder_status", false);

        if (!alarmStatus) {
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // currentDate records when the chain started and is the earliest time allowed; both
            // pickers compare against it. hour and minute open the time picker at the current
            // time.
            final Date currentDate = calendar.getTime();

            new DatePickerDialog(fragment.getActivity(), new ReminderDateSetListener(this, currentDate, hour, minute), year, month, day)
                    .show();
        } else {

            // One editor is shared by both buttons, and each listener commits its own change.
            final SharedPreferences.Editor editor = fragment.settings.edit();

            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle("Remove Or Edit Reminder?")
                    .setMessage("Do you want to Edit or Remove your Reminder Time?")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(R.string.edit_reminder, new ReminderEditListener(this, editor))
                    .setNegativeButton(R.string.remove_reminder, new ReminderRemoveListener(this, editor))
                    .show();
        }

    }

}
