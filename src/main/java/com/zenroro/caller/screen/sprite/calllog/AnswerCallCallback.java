/*
 * Single-purpose callback object holding the screen; it adds no checks or state before calling
 * answerCall.
 */
package com.zenroro.caller.screen.sprite.calllog;

/**
 * When the FinishedCallback fires, hands control to the screen's answerCall().
 */
class AnswerCallCallback implements FinishedCallback{
	final IncomingCallerScreen screen;
	AnswerCallCallback(IncomingCallerScreen screen) {
		this.screen = screen;
	}
	@Override
	public void onFinished() {
		screen.answerCall();
	}
}
