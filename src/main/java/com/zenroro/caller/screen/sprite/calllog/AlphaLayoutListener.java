/*
 * Fades a LinearLayout in step with an offset reported through OffsetCallback.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.widget.LinearLayout;

class AlphaLayoutListener implements OffsetCallback {
	final IncomingCallerScreen screen;
	final LinearLayout layout;
	AlphaLayoutListener(IncomingCallerScreen screen, LinearLayout layout) {
		this.screen = screen;
		this.layout = layout;
	}
	@Override
	public void onOffsetChanged(float f) {
		// The offset is used unchanged as alpha, where 0 is fully transparent and 1 fully opaque.
		layout.setAlpha(f);
	}
	
	
}
