/*
 * Click handler for a number row's label. It passes the label view and field saved at creation to
 * a NumberLabelMenuHost, so the host needs no lookup to know which row was tapped.
 */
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
    final TextView view;
    final EditText text;

    NumberLabelClickListener(NumberLabelMenuHost owner, TextView view, EditText text) {
        this.owner = owner;
        this.view = view;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        owner.showLabelMenu(view, text, v);
    }
}
