package com.zenroro.caller.screen.sprite.calllog;

/**
 * Single-method listener interface that receives one float offset value per call.
 */
public interface OffsetCallback
{
	void onOffsetChanged(float offset);
}
