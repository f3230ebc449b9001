package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class HideLongClickListener implements View.OnLongClickListener {
	final IncomingCallerScreen screen;
	HideLongClickListener(IncomingCallerScreen screen) {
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
