package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Forwards the click to showLabelMenu with the label and text field captured at creation, plus
 * the clicked view.
 */
class NumberLabelClickListener implements View.OnClickListener {

    final NumberLabelMenuHost owner;
    final TextView label;
    final EditText field;

    NumberLabelClickListener(NumberLabelMenuHost owner, TextView label, EditText field) {
        this.owner = owner;
        this.label = label;
        this.field = field;
    }

    @Override
    public void onClick(View v) {
        owner.showLabelMenu(label, field, v);
    }
}
