/*
 * Runnable that hands a new cursor to the history screen's adapter, reached through the delete
 * listener's binder, so the list redraws from the fresh rows.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.database.Cursor;

class SwapCursorRunnable3 implements Runnable
{
	final DeleteHistoryCallClickListener	parent;
	
	final Cursor					cursor;

	SwapCursorRunnable3(DeleteHistoryCallClickListener _parent, Cursor _cursor)
	{
		this.parent = _parent;
		this.cursor = _cursor;
	}

	@Override
	public void run()
	{
		parent.binder.history.adapter.swapCursor(cursor);

	}

}
