/*
 * Single-method listener interface with no arguments or result, whose implementers supply
 * onFinished.
 */
package com.zenroro.caller.screen.sprite.calllog;

public interface FinishedCallback
{
	void onFinished();
}
