/*
 * Runs a contact search on the current number and, on a match, shows the first entry's name and
 * photo.
 */
package com.zenroro.caller.screen.sprite.calllog;

import com.zenroro.caller.screen.sprite.coc.model.ContactEntry;

class LookupRunnable implements Runnable {

    final DialpadFragment owner;

    LookupRunnable(DialpadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.speedDialManager.search(owner.numberText.getText().toString());

        // With no match, the name and photo already on screen are left unchanged.
        if (owner.speedDialManager.getMatches().size() > 0) {
            ContactEntry entry = owner.speedDialManager.getMatches().get(0);
            owner.nameText.setText(entry.getName());
            owner.showContactPhoto(entry.getNumber());
        }
    }
}
