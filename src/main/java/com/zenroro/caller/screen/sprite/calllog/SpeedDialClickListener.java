/*
 * Cycles the number display through SpeedDialManager's entries, one per tap, filling the name and
 * number, switching the keypad to app shortcuts and showing the contact photo.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

import com.zenroro.caller.screen.sprite.coc.model.ContactEntry;

// Steps through the saved entries, showing the next one on each click
class SpeedDialClickListener implements View.OnClickListener {
    final DialpadFragment dialpad;

    SpeedDialClickListener(DialpadFragment fragment) {
        this.dialpad = fragment;
    }

    @Override
    public void onClick(View view) {
        this.dialpad.hideTapIntro();
        // Acts only when the list is non-empty and the stored index is inside it.
        if (this.dialpad.speedDialManager.getEntries().size() > 0 && this.dialpad.speedDialManager.getEntries().size() > this.dialpad.nextSpeedDialIndex) {
            if (this.dialpad.lastSpeedDialIndex == -1) {
                this.dialpad.nextSpeedDialIndex = this.dialpad.nextSpeedDialIndex + 1;
            }
            this.dialpad.currentEntry = (ContactEntry) this.dialpad.speedDialManager.getEntries().get(this.dialpad.nextSpeedDialIndex);
            this.dialpad.nameText.setText(this.dialpad.currentEntry.getName());
            this.dialpad.numberText.setText(this.dialpad.currentEntry.getNumber());
            this.dialpad.loadSpeedDials();
            this.dialpad.showContactPhoto(this.dialpad.currentEntry.getNumber());
            this.dialpad.lastSpeedDialIndex = this.dialpad.nextSpeedDialIndex;
            this.dialpad.nextSpeedDialIndex = this.dialpad.nextSpeedDialIndex + 1;
            // With 3 entries, showing index 2 makes the next index 3, which equals the size and
            // wraps to 0.
            if (this.dialpad.speedDialManager.getEntries().size() == this.dialpad.nextSpeedDialIndex) {
                this.dialpad.nextSpeedDialIndex = 0;
            }
        }
    }
}
