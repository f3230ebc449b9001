/*
 * Holds the child views of one note card; created in newView, stored as the view tag and filled in
 * by bindView.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

class NoteViewHolder {

    final NoteCursorAdapter adapter;
    ImageView removeButton;
    TextView noteText;
    TextView dateText;
    TextView numberText;
    CardView cardView;

    NoteViewHolder(NoteCursorAdapter adapter) {
        this.adapter = adapter;
    }
}
