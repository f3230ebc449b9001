/*
 * Caches a group-member row's name view and background view, plus the owning fragment, and is
 * stored as the row's tag.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.TextView;

class GroupMemberViewHolder {

    TextView nameView;
    View dividerView;
    final GroupMembersFragment owner;

    GroupMemberViewHolder(GroupMembersFragment theOwner){
        this.owner = theOwner;

    }
}
