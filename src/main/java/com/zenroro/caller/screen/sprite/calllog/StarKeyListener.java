/*
 * Appends the tapped view's tag to the number and plays the star key sound. No contact search
 * runs, so the name shown is left unchanged.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class StarKeyListener implements View.OnClickListener {

    final DialpadFragment owner;

    StarKeyListener(DialpadFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String tag = "" + v.getTag();
        owner.numberText.setText(owner.numberText.getText() + tag);
        owner.playKeySound("star", owner.clickPlayer);
        owner.nextSpeedDialIndex = 0;
    }
}
