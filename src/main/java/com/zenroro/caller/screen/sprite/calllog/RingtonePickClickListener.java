/*
 * Passes a tap on the ringtone row to the parent listener's openFilePicker, and ignores the tapped
 * view.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * The ringtone row opens the audio picker; the chosen file's path comes back into the row.
 */
class RingtonePickClickListener implements View.OnClickListener {
	final AddFieldClickListener parent;

	RingtonePickClickListener(AddFieldClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.openFilePicker();
	}
}
