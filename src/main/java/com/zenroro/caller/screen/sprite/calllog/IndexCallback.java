/*
 * Declares one callback method, onIndexChanged, that receives an int index.
 */
package com.zenroro.caller.screen.sprite.calllog;

public interface IndexCallback{
	void onIndexChanged(int index);
}
