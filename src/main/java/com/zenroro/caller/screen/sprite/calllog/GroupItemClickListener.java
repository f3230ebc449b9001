/*
 * Add button handler for one group row. It keeps the row position and builds a group shortcut from
 * the adapter's name and group ID at that index.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class GroupItemClickListener implements View.OnClickListener {

	final GroupShortcutAdapter adapter;
	final int position;
	GroupItemClickListener(GroupShortcutAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View button) {
		// The group ID string is parsed as an int; a non-numeric entry throws
		// NumberFormatException.
		adapter.createShortcut(adapter.names.get(position), R.drawable.group_shortcut,
				Integer.parseInt(adapter.groupIds.get(position)),
				adapter.themeManager.getBitmapByName(
						"group_shortcut", adapter.resources));
		}

}
