/*
 * Click handler for the reminder popup's first option. It closes the popup, then runs the action
 * named by that option view's tag, with the popup's reminder info.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class ReminderFirstOptionListener implements View.OnClickListener {
    final Reminder_popup reminderPopup;

    ReminderFirstOptionListener(final Reminder_popup reminderPopup) {
        this.reminderPopup = reminderPopup;
    }

    @Override
    public void onClick(final View view) {
        // finish() only schedules the activity's teardown, so the popup's fields can still be read
        // on the next line.
        this.reminderPopup.finish();
        this.reminderPopup.runAction(this.reminderPopup.firstOptionView.getTag().toString(), this.reminderPopup.reminderInfo);
    }
}
