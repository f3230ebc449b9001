/*
 * Closes the speed-dial screen when tapped, replacing the default exit animation with a hold on
 * the screen beneath and a slide out to the right.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class SpeedDialCloseListener implements View.OnClickListener {
	final SpeedDialActivity activity;

	SpeedDialCloseListener(SpeedDialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(R.anim.hold,
				R.anim.myslideoutright);
	}
}
