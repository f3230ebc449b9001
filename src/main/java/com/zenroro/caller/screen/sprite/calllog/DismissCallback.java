/*
 * When FinishedCallback fires, detaches the overlay view and then finishes the incoming-call
 * screen.
 */
package com.zenroro.caller.screen.sprite.calllog;

class DismissCallback implements FinishedCallback{
	final IncomingCallerScreen screen;
	DismissCallback(IncomingCallerScreen screen) {
		this.screen = screen;
	}
	@Override
	public void onFinished() {
		screen.windowManager.removeView(screen.overlayView);
		screen.finish();
	}
}
