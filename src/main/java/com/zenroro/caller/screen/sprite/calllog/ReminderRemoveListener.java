/*
 * Remove button of the existing-reminder dialog. It commits the contact's reminder flag as false,
 * cancels the pending broadcast alarm, resets the reminder label and hides the shown time.
 * AlarmManager.cancel matches intents by action, data, type, class and categories and ignores
 * extras, so it removes the alarm that has this action and request code.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class ReminderRemoveListener implements DialogInterface.OnClickListener {


    final ReminderClickListener outer;
    final SharedPreferences.Editor editor;

    ReminderRemoveListener(ReminderClickListener reminderClickListener, SharedPreferences.Editor editor) {
        this.outer = reminderClickListener;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


        editor.putBoolean(outer.fragment.collapsingToolbar.getTitle().toString() + "SetReminder_status", false);
        // commit() writes synchronously, so the next ReminderClickListener click reads the cleared
        // flag and opens the date picker instead of this dialog.
        editor.commit();
        // The alarm goes too: the same PendingIntent setReminder scheduled (request code 0, action
        // "Open_Reminder").
        PendingIntent reminder = PendingIntent.getBroadcast(outer.fragment.getActivity(), 0,
                new Intent("Open_Reminder"), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) outer.fragment.getActivity().getSystemService(Context.ALARM_SERVICE)).cancel(reminder);
        outer.fragment.reminderText.setText(outer.fragment.themeHelper.getString("set_rem", outer.fragment.themeResources));
        outer.fragment.reminderTime.setVisibility(View.GONE);


    }
}
