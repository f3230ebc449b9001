/*
 * Scroll listener that hides the fragment's intro layout when the list's scroll state changes.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
	final CalllogListFragment callLogFragment;

	ListScrollListener(CalllogListFragment listFragment) {
		callLogFragment = listFragment;
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		// Runs on every state change, but once the intro is gone the check keeps this from doing
		// anything.
		if (callLogFragment.introLayout.getVisibility() == View.VISIBLE)
			callLogFragment.introLayout
					.setVisibility(View.GONE);
	}
}
