/*
 * Deletes the last character of the dialed number and refreshes the contact match and call button
 * to suit the shorter number.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

import com.zenroro.caller.screen.sprite.coc.model.ContactEntry;

class BackspaceClickListener implements View.OnClickListener {

    final DialpadFragment owner;

    BackspaceClickListener(DialpadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String number = owner.numberText.getText().toString();
        // The cycling index, add icon and speed-dial buttons are reset even when the field is
        // already empty and nothing is removed.
        owner.nextSpeedDialIndex = 0;
        owner.addButton.setImageDrawable(owner.themeManager.getDrawable("d_add", owner.resources));
        owner.resetSpeedDialButtons();

        if (number.length() >= 1) {
            // For example, "0123" becomes "012".
            String newNumber = number.substring(0, number.length() - 1);

            owner.numberText.setText(newNumber);
            owner.playKeySound("9", owner.clickPlayer);

            // When the last character is removed, the name is cleared and the search runs with
            // null rather than an empty string.
            if (newNumber.length() == 0) {
                owner.nameText.setText("");
                owner.speedDialManager.search(null);
            } else {
                owner.speedDialManager.search(newNumber);

                // The name only changes when there is a match, so with no match the previous name
                // stays shown.
                if (owner.speedDialManager.getMatches().size() > 0) {
                    ContactEntry entry = owner.speedDialManager.getMatches().get(0);
                    owner.nameText.setText(entry.getName());
                }
            }

            owner.resetCallButton();
        }
    }
}
