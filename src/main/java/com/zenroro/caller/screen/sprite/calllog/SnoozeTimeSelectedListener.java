/*
 * Receives the chosen snooze-list position. It stores the matching minute count on the reminder
 * popup, then asks the popup to schedule the snooze. It reaches the popup through the
 * SnoozeDialogListener that built the dialog.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;

class SnoozeTimeSelectedListener implements DialogInterface.OnClickListener {
    final SnoozeDialogListener snoozeListener;

    SnoozeTimeSelectedListener(final SnoozeDialogListener snoozeListener) {
        this.snoozeListener = snoozeListener;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        // which is the tapped item's position. For example, tapping "15 Minutes" gives 2, which
        // sets snoozeMinutes to 15.
        switch (which) {
            case 0: {
                // snoozeMinutes is set before each scheduleSnooze call, so it already holds the
                // new length when scheduling runs.
                this.snoozeListener.reminderPopup.snoozeMinutes = 5;
                this.snoozeListener.reminderPopup.scheduleSnooze();
                break;
            }
            case 1: {
                this.snoozeListener.reminderPopup.snoozeMinutes = 10;
                this.snoozeListener.reminderPopup.scheduleSnooze();
                break;
            }
            case 2: {
                this.snoozeListener.reminderPopup.snoozeMinutes = 15;
                this.snoozeListener.reminderPopup.scheduleSnooze();
                break;
            }
            case 3: {
                this.snoozeListener.reminderPopup.snoozeMinutes = 30;
                this.snoozeListener.reminderPopup.scheduleSnooze();
                break;
            }
            case 4: {
                this.snoozeListener.reminderPopup.snoozeMinutes = 60;
                this.snoozeListener.reminderPopup.scheduleSnooze();
                break;
            }
            // A position outside 0 to 4 leaves snoozeMinutes unchanged and schedules nothing.
            default:
                break;
        }
    }
}
