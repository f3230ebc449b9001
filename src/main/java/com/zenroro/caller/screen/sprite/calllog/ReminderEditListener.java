/*
 * Edit button of the existing-reminder dialog. It commits the contact's reminder flag as false,
 * resets the reminder label and hides the shown time, then simulates a click on reminderText.
 * Unlike ReminderRemoveListener, it does not cancel the scheduled alarm.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

class ReminderEditListener implements DialogInterface.OnClickListener {


    final ReminderClickListener outer;
    final SharedPreferences.Editor editor;

    ReminderEditListener(ReminderClickListener reminderClickListener, SharedPreferences.Editor editor) {
        this.outer = reminderClickListener;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


        editor.putBoolean(outer.fragment.collapsingToolbar.getTitle().toString() + "SetReminder_status", false);
        // commit() writes synchronously, so the flag is already false when the click below runs.
        editor.commit();
        outer.fragment.reminderText.setText(outer.fragment.themeHelper.getString("set_rem", outer.fragment.themeResources));
        outer.fragment.reminderTime.setVisibility(View.GONE);


        outer.fragment.reminderText.performClick();
    }
}
