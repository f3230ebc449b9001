/*
 * Closes the SMS screen with a fade-out, setting the transition before calling finish.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class SendSmsCloseListener implements View.OnClickListener {
	final SendSmsActivity activity;

	SendSmsCloseListener(SendSmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.overridePendingTransition(R.anim.hold,
				android.R.anim.fade_out);
		activity.finish();
	}
}
