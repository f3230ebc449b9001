package com.zenroro.caller.screen.sprite.calllog;

import android.database.Cursor;

/**
 * Posts a fresh cursor to the contacts adapter on the UI thread and closes the one it replaces.
 * changeCursor goes through the adapter's swapCursor, which also repoints the indexer.
 */
class ContactsSwapRunnable implements Runnable {

    final ContactsFragment owner;
    final Cursor cursor;

    ContactsSwapRunnable(ContactsFragment theOwner, Cursor cursor)
    {
        this.owner = theOwner;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        owner.adapter.changeCursor(cursor);
    }



}
