/*
 * Generic close handler: it takes any Activity, so one class serves every simple page that only
 * needs finishing.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.view.View;

/**
 * Closes a plain page (read me, buy pro) with the slide-out-right transition.
 */
class ClosePageListener implements View.OnClickListener {
	final Activity activity;

	ClosePageListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}
}
