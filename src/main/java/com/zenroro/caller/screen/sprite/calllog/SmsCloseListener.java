/*
 * Closes the SMS screen through the SmsActivity it was built with. The tapped view is never read.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class SmsCloseListener implements View.OnClickListener {
	final SmsActivity activity;

	SmsCloseListener(SmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The ad is shown first, and then the activity finishes and slides out to the right.
		activity.showHeyzapAd();
		activity.finish();
		// Called after finish, so this close uses the slide-out animation instead of the default.
		activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}
}
