/*
 * Click handler that lets the tapped view on IncomingCallerScreen trigger answering; the screen
 * owns both the animation and the answer logic.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class AnswerCallClickListener implements View.OnClickListener {
	final IncomingCallerScreen screen;
	AnswerCallClickListener(IncomingCallerScreen screen) {
		this.screen = screen;
	}
	@Override
	public void onClick(View arg0) {
		// Plays the shared click animation, then calls answerCall().
		arg0.startAnimation(screen.clickAnimation);
		screen.answerCall();
	}
}
