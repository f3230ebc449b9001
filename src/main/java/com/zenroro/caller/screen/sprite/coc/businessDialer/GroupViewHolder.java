/*
 * Caches the title, container and icon views of a group row so binding can reuse them.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GroupViewHolder {
    TextView titleView;
    LinearLayout container;
    ImageView icon;
    final GroupListAdapter adapter;
    GroupViewHolder(GroupListAdapter adapter) {
        this.adapter = adapter;
    }
}
