/*
 * Click handler for the reminder popup's second option. It closes the popup, then runs the action
 * named by that option view's tag, with the popup's reminder info.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class ReminderSecondOptionListener implements View.OnClickListener {
    final Reminder_popup reminderPopup;

    ReminderSecondOptionListener(final Reminder_popup reminderPopup) {
        this.reminderPopup = reminderPopup;
    }

    @Override
    public void onClick(final View view) {
        this.reminderPopup.finish();
        // The action string comes from the view's tag, so it must be set on secondOptionView
        // before a click can reach here.
        this.reminderPopup.runAction(this.reminderPopup.secondOptionView.getTag().toString(), this.reminderPopup.reminderInfo);
    }
}
