/*
 * Closes the MoreApps screen on click and replaces the default exit animation with a hold plus
 * slide-out-right transition.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class CloseMoreAppsListener implements View.OnClickListener {
	final MoreApps activity;
	
	CloseMoreAppsListener(final MoreApps activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}
}
