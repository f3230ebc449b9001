/*
 * Routes any editor action from the text field to a click on the given button. It returns true so
 * the action is treated as consumed.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

class MembersEditorActionListener implements TextView.OnEditorActionListener {
    final Button button;
    final MembersActivity activity;
    MembersEditorActionListener(MembersActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        button.performClick();
        return true;
    }
}
