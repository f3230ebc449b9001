/*
 * Turns any editor action on the group-name field, such as Enter or Done, into a click on the
 * given button; returning true marks the action as consumed.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

class EditorEnterListener implements TextView.OnEditorActionListener{

     final GroupListFragment fragment;
     final Button createButton;

    EditorEnterListener(GroupListFragment fragment, Button createButton) {
        this.fragment = fragment;
        this.createButton = createButton;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        createButton.performClick();
        return true;
    }
}
