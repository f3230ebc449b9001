/*
 * Hands the newly queried call log cursor to the adapter's swapCursor; CallLogDeleteRunnable posts
 * it with runOnUiThread, so the swap runs on the UI thread.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.database.Cursor;

class SwapCursorRunnable implements Runnable {
    final CallLogDeleteRunnable parent;
    final Cursor cursor;

    SwapCursorRunnable(CallLogDeleteRunnable parent, Cursor cursor) {
        this.parent = parent;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        parent.parent.fragment.swapCursor(cursor);
    }
}
