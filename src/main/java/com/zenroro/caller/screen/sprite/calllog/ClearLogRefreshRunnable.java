/*
 * Runs after the clear-log delay: it closes the dialog, queries the call log newest first with the
 * fragment's selection, and installs a new adapter on that cursor.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.provider.CallLog;

class ClearLogRefreshRunnable implements Runnable {
    final ClearLogClickListener listener;

    ClearLogRefreshRunnable(ClearLogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.dismiss();

        listener.callLogFragment.callLogCursor = listener.callLogFragment.getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, // Uri
                null, // projection
                listener.callLogFragment.callLogSelection, // selection
                null, // selectionArgs
                CallLog.Calls.DATE + " DESC"); // sortOrder
        // The fragment's current showAllCalls and showMissedOnly values become the adapter's
        // editing and alternateRow flags, so the edit mode survives the reload.
        listener.callLogFragment.callLogAdapter = new CallLogAdapter(listener.callLogFragment, listener.callLogFragment.getActivity().getApplicationContext(), listener.callLogFragment.showAllCalls, listener.callLogFragment.callLogCursor, listener.callLogFragment.showMissedOnly);
        listener.callLogFragment.setCallLogAdapter(listener.callLogFragment.callLogAdapter);
    }
}
