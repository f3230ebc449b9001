package com.zenroro.caller.screen.sprite.calllog;

import android.database.Cursor;

/**
 * Swaps the fragment's adapter onto a freshly queried starred-contacts cursor and closes the one
 * it replaces.
 */
class CursorSwapTask implements Runnable {
	final Cursor cursor;
	final FavoritesFragment fragment;

	CursorSwapTask(FavoritesFragment favoritesfragment, Cursor cursor) {
		fragment=favoritesfragment;
		this.cursor = cursor;
	}

	@Override
	public void run() {
		fragment.adapter.changeCursor(cursor);
	}
}
