/*
 * A long press on the zero key appends "+" for international numbers, plays a key sound and resets
 * the cycling index.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class PlusKeyLongClickListener implements View.OnLongClickListener {

    final DialpadFragment owner;

    PlusKeyLongClickListener(DialpadFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.numberText.setText(owner.numberText.getText() + "+");
        owner.playKeySound("0", owner.clickPlayer);
        owner.nextSpeedDialIndex = 0;
        // Returning true consumes the long press, so the key's normal click does not also append a
        // digit.
        return true;
    }
}
