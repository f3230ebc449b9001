/*
 * Click handler for the incoming-call screen's reject button; it does all its work through
 * IncomingCallerScreen's shared clickAnimation and its rejectCall.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class RejectButtonClickListener implements View.OnClickListener {
	final IncomingCallerScreen screen;
	RejectButtonClickListener(IncomingCallerScreen screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(View v) {
		// Plays the shared click animation, then calls rejectCall().
		v.startAnimation(screen.clickAnimation);
		screen.rejectCall();
	}
}
