/*
 * Caches the views of one member row. bindView fills them, and MemberCheckClickListener uses the
 * delete button's tag and the checkbox through it.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MemberViewHolder {
    LinearLayout deleteButton;
    TextView nameView;
    TextView numberView;
    ImageView photoView;
    CheckBox checkBox;
    LinearLayout checkBoxContainer;
    final MemberListAdapter adapter;
    MemberViewHolder(MemberListAdapter adapter) {
        this.adapter = adapter;
    }
}
