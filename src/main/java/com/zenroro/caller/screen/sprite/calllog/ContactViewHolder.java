/*
 * Caches one contact row's name view and background view, stored as the row's view tag.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.TextView;

class ContactViewHolder {

    TextView nameView;
    View rowView;

    ContactViewHolder(){

    }
}
