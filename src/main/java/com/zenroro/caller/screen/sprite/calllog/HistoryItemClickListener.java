/*
 * Item click handler for the history list: whichever row is tapped, it passes the screen's stored
 * contactNumber to handleItemClick and ignores position and id.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener
{
	final ViewAllCallHistory history;

	HistoryItemClickListener(ViewAllCallHistory _history)
	{
		this.history = _history;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		history.handleItemClick(history.contactNumber);
	}
}
