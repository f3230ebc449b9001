/*
 * Appends the tapped view's tag to the number and plays the hash key sound. No contact search
 * runs, so the shown name stays as it was.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class HashKeyListener implements View.OnClickListener {

    final DialpadFragment owner;

    HashKeyListener(DialpadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String tag = "" + v.getTag();
        owner.numberText.setText(owner.numberText.getText() + tag);
        owner.playKeySound("hash", owner.clickPlayer);
        owner.nextSpeedDialIndex = 0;
    }
}
