/*
 * Holds a friend row's name, photo and container views so getView can reuse them from the row's
 * tag.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FriendViewHolder {
    TextView nameText;
    ImageView photo;
    LinearLayout friendLayout;
    final FriendsListAdapter adapter;

    FriendViewHolder(FriendsListAdapter adapter) {
        this.adapter = adapter;
    }
}
