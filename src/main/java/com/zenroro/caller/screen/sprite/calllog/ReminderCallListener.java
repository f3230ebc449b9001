/*
 * Call button handler for Reminder_popup. finish only marks the activity to close, so
 * performDefaultAction still runs afterwards and starts the call from that activity.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Closes the reminder, then runs performDefaultAction with the same reminderInfo.
 */
class ReminderCallListener implements View.OnClickListener {
    final Reminder_popup reminderPopup;

    ReminderCallListener(final Reminder_popup reminderPopup) {
        this.reminderPopup = reminderPopup;
    }

    @Override
    public void onClick(final View view) {
        this.reminderPopup.finish();
        this.reminderPopup.performDefaultAction(this.reminderPopup.reminderInfo);
    }
}
