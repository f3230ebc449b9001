/*
 * Click handler that closes the reminder popup and stops the ringtone it was built with.
 * Dismissing through this view therefore also silences the sound.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.media.Ringtone;
import android.view.View;

class ReminderRingtoneStopListener implements View.OnClickListener {
    final Reminder_popup reminderPopup;
    final Ringtone ringtone;

    ReminderRingtoneStopListener(final Reminder_popup reminderPopup, final Ringtone ringtone) {
        this.reminderPopup = reminderPopup;
        this.ringtone = ringtone;
    }

    @Override
    public void onClick(final View view) {
        this.reminderPopup.finish();
        this.ringtone.stop();
    }
}
