/*
 * Runs on the UI thread after a single recording is deleted. It requeries the recordings for the
 * adapter's label and swaps the new cursor into the adapter, so the deleted row disappears from
 * the list.
 */
package com.zenroro.caller.screen.sprite.calllog;

class RefreshCursorRunnable implements Runnable {
    final RecordingDeleteListener deleteListener;

    RefreshCursorRunnable(RecordingDeleteListener deletelistener) {
        deleteListener=deletelistener;
    }

    @Override
    public void run() {
        deleteListener.itemListener.adapter.swapCursor(deleteListener.itemListener.adapter.recording
                                                                           .database.queryRecordings(deleteListener.itemListener.adapter.label));
    }
}
