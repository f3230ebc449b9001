/*
 * Deletes one call from the system call log when a row's delete button is clicked, then reloads
 * the call history screen held by the binder. The count label is set from a fresh query, and the
 * new cursor goes to SwapCursorRunnable3 on the UI thread. The listener keeps the cursor it was
 * made with and moves it to find the row's _id.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

class DeleteHistoryCallClickListener implements View.OnClickListener
{
	final CallLogViewBinder	binder;

	final Cursor			cursor;

	DeleteHistoryCallClickListener(CallLogViewBinder _binder, Cursor _cursor)
	{
		this.binder = _binder;
		this.cursor = _cursor;
	}

	@Override
	public void onClick(View v)
	{
		// The tag set at bind time maps the clicked row to its cursor position, because the cursor
		// is shared by every row.
		int cursorPosition = (Integer) ((LinearLayout) v).getTag();
		cursor.moveToPosition(cursorPosition);

		int cursorIndex = cursor.getColumnIndex("_id");
		// The _id is read as a string because the delete's selection argument needs one.
		String callId = cursor.getString(cursorIndex);

		try
		{
			ContentResolver c = binder.history.getContentResolver();

			Uri callUri = Uri.parse("content://call_log/calls");

			if (c != null)
			{
				// Deletes the row with this _id from the system call log.
				c.delete(callUri, "_id=?", new String[] { callId });
			}
		} catch (Exception ex)
		{
			// A failed delete is ignored, and the list is still queried again below, so it shows
			// the unchanged log.
			ex.getMessage();
		}

		// Requeries with the list's own selection and order, so the count and the list both
		// reflect the deletion.
		Cursor cursorNew = binder.history.getContentResolver().query(binder.history.callLogUri, null, binder.history.selection, null,
				binder.history.sortOrder);
		// For example, after one of 12 matching calls is deleted, the label reads "11 Recent
		// Call(s)".
		binder.history.callCountText.setText(cursorNew.getCount() + " Recent Call(s)");
		binder.history.runOnUiThread(new SwapCursorRunnable3(this, cursorNew));
	}

}
