package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.DialogInterface;

/**
 * Deletes the group at the captured position when the dialog button is pressed, then reloads the
 * list.
 */
class GroupDeleteClickListener implements DialogInterface.OnClickListener {
    final GroupListAdapter adapter;
    final int position;
    GroupDeleteClickListener(GroupListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The cursor is re-queried after the delete so the removed row disappears.
        adapter.database.deleteGroup(position);
        adapter.swapCursor(adapter.database.getAllGroups());
    }
}
