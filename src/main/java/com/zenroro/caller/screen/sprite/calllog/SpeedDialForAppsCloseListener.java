/*
 * Closes the app speed-dial screen when tapped, with a hold on the screen beneath and a slide out
 * to the right.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class SpeedDialForAppsCloseListener implements View.OnClickListener {
	final SpeedDialForApps apps;

	SpeedDialForAppsCloseListener(SpeedDialForApps apps) {
		this.apps = apps;
	}

	@Override
	public void onClick(View view) {
		apps.finish();
		apps.overridePendingTransition(R.anim.hold,
				R.anim.myslideoutright);
	}
}
