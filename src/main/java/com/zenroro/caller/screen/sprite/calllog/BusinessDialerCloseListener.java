/*
 * Closes BusinessDialer on tap; the transition keeps the screen below still while this one slides
 * out to the right.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class BusinessDialerCloseListener implements View.OnClickListener {
	final BusinessDialer activity;
	BusinessDialerCloseListener(BusinessDialer activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}
}
