package com.zenroro.caller.screen.sprite.calllog;

import android.database.Cursor;

/**
 * Hands a fresh cursor to the group adapter on the UI thread and closes the one it replaces.
 * changeCursor goes through the adapter's swapCursor, which also repoints its indexer.
 */
class CursorSwapRunnable implements Runnable {

    final GroupMembersFragment owner;
    final Cursor cursor;

    CursorSwapRunnable(GroupMembersFragment theOwner, Cursor cursor)
    {
        this.owner = theOwner;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        owner.adapter.changeCursor(cursor);


    }

}
