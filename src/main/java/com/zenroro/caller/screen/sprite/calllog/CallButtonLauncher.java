/*
 * Deferred step after answering: opens the system call screen through ACTION_CALL_BUTTON, then
 * detaches the overlay and closes the incoming-call screen with a slide-left transition.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;

class CallButtonLauncher implements Runnable {
	final CallAnswerTask parent;
	CallButtonLauncher(CallAnswerTask parent) {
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
