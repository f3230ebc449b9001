/*
 * Click handler on the reminder popup that stops the ringtone and offers a centered, wrap-content
 * dialog of five snooze lengths. The choice goes to SnoozeTimeSelectedListener, which reaches the
 * popup through this listener. Unlike the option handlers, this does not finish the popup.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.AlertDialog;
import android.media.Ringtone;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class SnoozeDialogListener implements View.OnClickListener {
    final Reminder_popup reminderPopup;
    final Ringtone ringtone;

    SnoozeDialogListener(final Reminder_popup reminderPopup, final Ringtone ringtone) {
        this.reminderPopup = reminderPopup;
        this.ringtone = ringtone;
    }

    @Override
    public void onClick(final View view) {
        // The ringtone stops before the dialog appears, so it stays silent while the user chooses.
        this.ringtone.stop();
        // Item positions 0 to 4 map, in SnoozeTimeSelectedListener, to 5, 10, 15, 30 and 60
        // minutes, so reordering these labels means reordering its cases too.
        final CharSequence[] items = { "5 Minutes", "10 Minutes", "15 Minutes", "30 Minutes", "60 Minutes" };
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.reminderPopup, android.R.style.Theme_Material_Dialog_Alert).setTitle("Select Snooze Time").setItems(items, new SnoozeTimeSelectedListener(this));
        final AlertDialog dialog = builder.show();
        final Window window = dialog.getWindow();
        // The window exists once show() has returned, so its size and gravity are set here, with
        // no separate layout.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }
}
