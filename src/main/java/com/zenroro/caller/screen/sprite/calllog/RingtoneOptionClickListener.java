/*
 * Turns the ringtone option's text into a new contact row on the parent listener. It then locks
 * the option so the row can't be added twice.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class RingtoneOptionClickListener implements View.OnClickListener {
	final AddFieldClickListener parent;

	RingtoneOptionClickListener(AddFieldClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		// Adds the button's text as a row, then greys out and disables the button so it cannot add
		// the row again.
		parent.addContactRow("" + parent.activity.ringtoneView.getText());
		parent.activity.ringtoneView.setTextColor(parent.activity.getResources().getColor(
				R.color.
						LightGrey));
		parent.activity.ringtoneView.setEnabled(false);
	}
}
