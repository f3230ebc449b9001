/*
 * Runs after the delete animation. It hides the options panel and deletes every call log entry
 * whose number matches the captured one. It then queries the call log again, newest first, with
 * the adapter's filter, and passes the new cursor to SwapCursorRunnable.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;

class CallLogDeleteRunnable implements Runnable {
    final CallLogDeleteClickListener parent;
    final Cursor cursor;
    final String number;

    CallLogDeleteRunnable(CallLogDeleteClickListener parent, Cursor cursor, String number) {
        this.parent = parent;
        this.cursor = cursor;
        this.number = number;
    }

    @Override
    public void run() {
        parent.holder.optionsLayout.setVisibility(View.GONE);

        String id = cursor.getString(parent.cursor.getColumnIndex(CallLog.Calls._ID));


        try {
            ContentResolver resolver = parent.context.getContentResolver();
            Uri callsUri = Uri.parse("content://call_log/calls");
            if (resolver != null) {
                // Deletes by number, not by row id, so all calls with that number go, e.g. three
                // calls from one number are all removed; a failure is caught so the reload still
                // runs.
                resolver.delete(callsUri, CallLog.Calls.NUMBER + "=?",
                        new String[]{number});
            }
        } catch (Exception e) {
            e.getMessage();
        }


        Uri calls = Uri.parse("content://call_log/calls");
        // The order is stored on the adapter as well as used for this query.
        parent.fragment.sortOrder = CallLog.Calls.DATE + " DESC";
        Cursor cu;

        try {
            cu = parent.fragment.activity.getContentResolver().query(calls, null, parent.fragment.recentsFilter, null, parent.fragment.sortOrder);
        } catch (Exception e) {
            // If the filtered query throws, the list is reloaded without recentsFilter, keeping
            // the same order.
            cu = parent.fragment.activity.getContentResolver().query(calls, null, null, null, parent.fragment.sortOrder);
        }

        parent.fragment.activity.runOnUiThread(new SwapCursorRunnable(this, cu));
    }
}
