/*
 * Plain click handler that turns a tap into a long click on the history screen's optionsView.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class HistoryLongClickListener implements View.OnClickListener
{
	final ViewAllCallHistory history;

	HistoryLongClickListener(ViewAllCallHistory _history)
	{
		this.history = _history;
	}

	@Override
	public void onClick(View v)
	{
		history.optionsView.performLongClick();
	}
}
