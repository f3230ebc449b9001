/*
 * Holds one contact row's name, number, check box and container views, so binding a recycled row
 * need not look them up again.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one contact row's views.
 */
class ContactViewHolder {
    TextView nameView;
    TextView numberView;
    CheckBox checkBox;
    LinearLayout container;
    final ContactListAdapter adapter;
    ContactViewHolder(ContactListAdapter adapter) {
        this.adapter = adapter;
    }
}
