/*
 * Plain holder for one row's views plus the fragment that owns the list. All view fields are
 * assigned after construction.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row view cache created in newView and stored as the view tag so that bindView can skip
 * findViewById.
 */
class MissedCallViewHolder {

    final MissedCallsListFragment fragment;
    TextView name;
    TextView number;
    TextView date;
    ImageView callType;
    ImageView infoImage;
    /**
     * Its tag holds the row's cursor position as an Integer, which MissedCallDialClickListener
     * reads on click.
     */
    LinearLayout about;
    LinearLayout deleteLayout;
    LinearLayout logView;
    LinearLayout aboutLayout;
    LinearLayout deleteImageLayout;
    View callLogView;

    MissedCallViewHolder(MissedCallsListFragment fragment) {
        this.fragment = fragment;
    }

}
