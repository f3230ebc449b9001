/*
 * Passes the tapped account index, the account labels and the group row on to
 * AddNewContactActivity.showCreateGroupDialog, which goes on with the new-group flow.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * The account picked for a new group; then the group's name is asked for.
 */
class GroupAccountListener implements DialogInterface.OnClickListener {

    final AddNewContactActivity activity;
    final TextView groupView;
    /**
     * The same labels the dialog shows, so which indexes into them and 0 is "Phone".
     */
    final CharSequence[] items;

    GroupAccountListener(AddNewContactActivity activity, TextView groupView, CharSequence[] items) {
        this.activity = activity;
        this.groupView = groupView;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showCreateGroupDialog(groupView, items, which);
    }
}
