/*
 * Same teardown as CallButtonLauncher, but owned by IncomingCallStateListener. It opens the system
 * call screen via ACTION_CALL_BUTTON, removes the overlay view, finishes the screen and plays the
 * slide-left transition.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;

class DelayedCallButtonLauncher implements Runnable {
	final IncomingCallStateListener parent;
	DelayedCallButtonLauncher(IncomingCallStateListener parent) {
		this.parent = parent;
	}
	@Override
	public void run() {
	    Intent CallButton = new Intent(Intent.ACTION_CALL_BUTTON);
	    parent.screen.startActivity(CallButton);
	    parent.screen.windowManager.removeView(parent.screen.overlayView);
	    parent.screen.finish();
	    parent.screen.overridePendingTransition( R.anim.trans_left_in, R.anim.trans_left_out );
	}
}
