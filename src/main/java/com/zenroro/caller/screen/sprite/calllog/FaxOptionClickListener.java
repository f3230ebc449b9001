/*
 * Reaches the activity through the AddFieldClickListener it was given and passes faxView's current
 * text, as a String, to that listener's addContactRow. Only afterwards does it change faxView's
 * colour and enabled state.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Adds the fax row, then greys out and disables the option so the row is added once.
 */
class FaxOptionClickListener implements View.OnClickListener {
	final AddFieldClickListener parent;

	FaxOptionClickListener(AddFieldClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.addContactRow("" + parent.activity.faxView.getText());
		parent.activity.faxView.setTextColor(parent.activity.getResources().getColor(R.color.LightGrey));
		parent.activity.faxView.setEnabled(false);
	}
}
