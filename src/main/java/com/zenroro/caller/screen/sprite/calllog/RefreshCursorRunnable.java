package com.zenroro.caller.screen.sprite.calllog;

/**
 * Replaces the adapter's cursor with a fresh query for the same label so deleted rows drop out.
 * swapCursor does not close the old cursor.
 */
class RefreshCursorRunnable implements Runnable {
    final RecordingDeleteListener outer$deleteListener;

    RefreshCursorRunnable(RecordingDeleteListener deletelistener) {
        outer$deleteListener=deletelistener;
    }

    @Override
    public void run() {
        outer$deleteListener.outer$itemListener.adapter.swapCursor(outer$deleteListener.outer$itemListener.adapter.recording
                                                                           .database.queryRecordings(outer$deleteListener.outer$itemListener.adapter.label));
    }
}
