/*
 * Checked exception thrown by PhoneAccountHelper.invokeSubscriptionMethod; DualSimDetector catches
 * it to move on to the next method name.
 */
package com.zenroro.caller.screen.sprite.calllog;

class SimAccessException extends Exception {
	private final long serialVersionUID = -996812356902545308L;
	final PhoneAccountHelper helper;
	public SimAccessException(PhoneAccountHelper helper, String msg) {
		super(msg);
		this.helper = helper;
	}
}
