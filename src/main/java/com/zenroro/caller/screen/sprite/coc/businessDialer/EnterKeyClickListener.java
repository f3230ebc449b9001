/*
 * Turns any editor action from the text field into a click on the given button. Returning true
 * marks the action handled, so the keyboard's default action is not also run.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

class EnterKeyClickListener implements TextView.OnEditorActionListener {
    final Button button;
    final GroupListAdapter adapter;
    EnterKeyClickListener(GroupListAdapter adapter, Button button) {
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        button.performClick();
        return true;
    }
}
