package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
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


        // Clears the same per-contact key ReminderClickListener reads. commit writes
        // synchronously, so the next tap sees no reminder.
        editor.putBoolean(outer.fragment.collapsingToolbar.getTitle().toString() + "SetReminder_status", false);
        editor.commit();
        outer.fragment.reminderText.setText(outer.fragment.themeHelper.getString("set_rem", outer.fragment.themeResources));
        outer.fragment.reminderTime.setVisibility(View.GONE);


    }
}
