/*
 * Finishes a row deletion posted by DeleteCallClickListener. It hides the row, deletes every
 * missed-call entry for the captured number, re-queries the call log with the fragment's selection
 * newest first, and hands the new cursor to SwapCursorRunnable2 on the UI thread.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog.Calls;
import android.view.View;

class DeleteCallLogRunnable implements Runnable {

  final DeleteCallClickListener parent;
  final Cursor c;
  final String number;

  DeleteCallLogRunnable(final DeleteCallClickListener parent, final Cursor c, final String number) {
    this.parent = parent;
    this.c = c;
    this.number = number;
  }

  public void run() {
    parent.holder.deleteLayout.setVisibility(View.GONE);
    c.getString(parent.cursor.getColumnIndex(Calls._ID));

    // Any exception from the delete is caught, so the list is still re-queried and refreshed
    // below.
    try {
      final ContentResolver mContentResolver = parent.context
          .getContentResolver();
      final Uri mCallUri = Uri.parse("content://call_log/calls");

      // Removes every missed call from this number
      if (mContentResolver != null)
        mContentResolver
            .delete(mCallUri,
                Calls.NUMBER + "=? AND " + Calls.TYPE + " = "
                    + Calls.MISSED_TYPE, new String[] { number });
    } catch (Exception ex) {
      ex.getMessage();
    }
    // Because this runnable is posted with postDelayed on a view, this query runs on the UI
    // thread.
    Cursor newCursor = parent.owner.callLogFragment
        .getActivity()
        .getContentResolver()
        .query(Calls.CONTENT_URI, null, parent.owner.callLogFragment.callLogSelection, null,
            Calls.DATE + " DESC");

    parent.owner.callLogFragment.getActivity().runOnUiThread(new SwapCursorRunnable2(this, newCursor));
  }
}
