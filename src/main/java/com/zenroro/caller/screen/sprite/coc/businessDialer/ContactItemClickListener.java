/*
 * Makes a tap anywhere on a contact row flip that row's check box, so the change takes the same
 * path as tapping the box itself.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.view.View;
import android.widget.CheckBox;

import com.zenroro.caller.screen.sprite.calllog.R;

/**
 * A tap on a contact row toggles the row's check box.
 */
class ContactItemClickListener implements View.OnClickListener {
    final ContactListAdapter adapter;
    ContactItemClickListener(ContactListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ((CheckBox) v.findViewById(R.id.selectedContact)).toggle();
    }
}
