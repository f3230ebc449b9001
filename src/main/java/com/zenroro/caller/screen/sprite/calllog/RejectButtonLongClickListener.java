/*
 * Long-press handler that does the same as a reject tap. Because it returns false, a click
 * listener also set on the view runs when the finger lifts.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class RejectButtonLongClickListener implements View.OnLongClickListener {
	final IncomingCallerScreen screen;
	RejectButtonLongClickListener(IncomingCallerScreen screen) {
		this.screen = screen;
	}
	@Override
	public boolean onLongClick(View v) {
		v.startAnimation(screen.clickAnimation);
		screen.rejectCall();
		// Returns false, so the long press is not reported as consumed.
		return false;
	}
}
