/*
 * A long press steps backwards through the current search matches, wrapping from the first to the
 * last. It shows the chosen entry's name, number, speed dials and photo.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

import com.zenroro.caller.screen.sprite.coc.model.ContactEntry;

class PreviousEntryLongClickListener implements View.OnLongClickListener {

    final DialpadFragment owner;

    PreviousEntryLongClickListener(DialpadFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        if (owner.speedDialManager.getMatches().size() > 0) {
            // If the index is already beyond the list, it is only reset to 0 and nothing on screen
            // changes.
            if (owner.speedDialManager.getMatches().size() > owner.nextSpeedDialIndex) {
                // A positive lastSpeedDialIndex marks a saved position. The step goes one back
                // from there, and the mark is then cleared to -1 so the next press uses
                // nextSpeedDialIndex.
                if (owner.lastSpeedDialIndex > 0) {
                    owner.nextSpeedDialIndex = --owner.lastSpeedDialIndex;
                    owner.lastSpeedDialIndex = -1;
                } else {
                    owner.nextSpeedDialIndex--;
                    // For example, with 3 matches and index 0, the decrement gives -1, which wraps
                    // to 2, the last entry.
                    if (owner.nextSpeedDialIndex < 0) {
                        owner.nextSpeedDialIndex = owner.speedDialManager.getMatches().size() - 1;
                    }
                }

                owner.currentEntry = (ContactEntry) owner.speedDialManager.getMatches().get(owner.nextSpeedDialIndex);
                owner.nameText.setText(owner.currentEntry.getName());
                // Setting the number field to the entry's number means a later search or call uses
                // the chosen contact.
                owner.numberText.setText(owner.currentEntry.getNumber());
                owner.loadSpeedDials();
                owner.showContactPhoto(owner.currentEntry.getNumber());
            } else {
                owner.nextSpeedDialIndex = 0;
            }
        }
        return true;
    }
}
