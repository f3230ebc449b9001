/*
 * Schedules a reminder once a number is picked from the dialog. It puts that number on the
 * prepared intent, sets an alarm broadcast at the stored time, and saves a status flag and the
 * formatted time in preferences keyed by the toolbar title. It then shows the time and relabels
 * the reminder text.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class ReminderDialogListener implements android.content.DialogInterface.OnClickListener {
    final ContactDetailFragment fragment;

    final Intent intent;
    final long time;
    final android.content.SharedPreferences.Editor editor;

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // i is the picked list position in distinctNumbers, the list the dialog shows.
        String s = (new StringBuilder()).append("").append((String)fragment.distinctNumbers.get(i)).toString();
        intent.putExtra("Contact_Number", s);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and overwrites
        // its extras. Calling set with that PendingIntent replaces any alarm already scheduled for
        // it.
        PendingIntent pendingintent = PendingIntent.getBroadcast(fragment.getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmmanager = (AlarmManager)fragment.getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmmanager.set(0, time, pendingintent);
        String s1 = fragment.formatReminderTime(time);
        // Keys are the title plus a suffix. For example, the title Ann gives AnnSetReminder_status
        // for the flag and AnnSetReminder for the time text.
        editor.putBoolean((new StringBuilder()).append(fragment.collapsingToolbar.getTitle().toString()).append("SetReminder_status").toString(), true);
        editor.putString((new StringBuilder()).append(fragment.collapsingToolbar.getTitle().toString()).append("SetReminder").toString(), s1);
        editor.commit();
        fragment.reminderTime.setVisibility(View.VISIBLE);
        fragment.reminderText.setText(fragment.themeHelper.getString("reset_rem", fragment.themeResources));
        fragment.reminderTime.setText((new StringBuilder()).append("").append(s1).toString());
    }

    ReminderDialogListener(ContactDetailFragment contactdetailfragment, Intent intent1, long l, android.content.SharedPreferences.Editor editor1) {
        super();
        fragment = contactdetailfragment;
        intent = intent1;
        time = l;
        editor = editor1;
    }
}
