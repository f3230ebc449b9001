/*
 * Runs on the UI thread after a deletion and gives the re-queried call-log cursor to the
 * fragment's call-log adapter.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.database.Cursor;

class SwapCursorRunnable2 implements Runnable {

  final DeleteCallLogRunnable parent;
  final Cursor cursor;

  SwapCursorRunnable2(final DeleteCallLogRunnable parent, final Cursor cursor) {
    this.parent = parent;
    this.cursor = cursor;
  }

  public void run() {
    parent.parent.owner.callLogFragment.callLogAdapter.swapCursor(cursor);
  }
}
