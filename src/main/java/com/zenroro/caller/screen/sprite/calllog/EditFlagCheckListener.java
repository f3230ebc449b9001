/*
 * Copies each checked-state change straight into the adapter's editFlag, so editFlag follows the
 * button's latest reported state.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.widget.CompoundButton;

class EditFlagCheckListener implements CompoundButton.OnCheckedChangeListener {
	final FavoritesAdapter adapter;

	EditFlagCheckListener(FavoritesAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		adapter.editFlag = flag;
	}
}
