/*
 * A long press on the clear key empties the number and name, resets the speed-dial state and call
 * button, and fades the call button back in.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class ClearLongClickListener implements View.OnLongClickListener {

    final DialpadFragment owner;

    ClearLongClickListener(DialpadFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.numberText.setText("");
        owner.nameText.setText("");
        owner.addButton.setImageDrawable(owner.themeManager.getDrawable("d_add", owner.resources));
        owner.resetSpeedDialButtons();
        owner.speedDialManager.search(null);
        owner.playKeySound("9", owner.clickPlayer);
        owner.nextSpeedDialIndex = 0;
        owner.resetCallButton();
        owner.fadeInCallButton();

        // Returning false leaves the long press unconsumed, so a normal click on this key may
        // follow.
        return false;
    }
}
