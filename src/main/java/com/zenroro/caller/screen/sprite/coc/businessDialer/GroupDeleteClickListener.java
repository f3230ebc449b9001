package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.DialogInterface;

/**
 * Deletes the captured group when the dialog button is pressed, then reloads the list.
 */
class GroupDeleteClickListener implements DialogInterface.OnClickListener {
    final GroupListAdapter adapter;
    final int groupId;
    GroupDeleteClickListener(GroupListAdapter adapter, int groupId) {
        this.adapter = adapter;
        this.groupId = groupId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The cursor is re-queried after the delete so the removed row disappears.
        adapter.database.deleteGroup(groupId);
        adapter.swapCursor(adapter.database.getAllGroups());
    }
}
