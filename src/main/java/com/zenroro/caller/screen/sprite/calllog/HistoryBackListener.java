/*
 * Click handler that makes any tap behave like the system back press on the history screen.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class HistoryBackListener implements View.OnClickListener
{
	final ViewAllCallHistory history;

	HistoryBackListener(ViewAllCallHistory _history)
	{
		this.history = _history;
	}

	@Override
	public void onClick(View v)
	{
		history.onBackPressed();
	}

}
