/*
 * Handles a choice from the contact field popup by writing the chosen item's title into the
 * activity's takeNumberView.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.MenuItem;
import android.widget.PopupMenu;

class ContactFieldMenuListener implements
		PopupMenu.OnMenuItemClickListener {
	final ContactFieldPopupClickListener popupClickListener;
	ContactFieldMenuListener(ContactFieldPopupClickListener popupClickListener) {
		this.popupClickListener = popupClickListener;
	}

	@Override
	public boolean onMenuItemClick(MenuItem arg0) {
		popupClickListener.activity.takeNumberView.setText(arg0.getTitle().toString());
		// Returning true marks the click as consumed.
		return true;
	}
}
