package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Forwards the click to showGroupPicker with the label and text field captured at creation, plus
 * the clicked view.
 */
class ItemClickListener implements View.OnClickListener {

    final GroupPickerHost owner;
    final TextView view;
    final EditText text;

    ItemClickListener(GroupPickerHost owner, TextView view, EditText text) {
        this.owner = owner;
        this.view = view;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        owner.showGroupPicker(view, text, v);
    }
}
