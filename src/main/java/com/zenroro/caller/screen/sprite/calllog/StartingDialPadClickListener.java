/*
 * Moves the main pager to the dial pad page with a smooth scroll and logs the click as an
 * analytics event through the tracker held by the starting activity.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class StartingDialPadClickListener implements View.OnClickListener {
	final Starting_Activity activity;

	StartingDialPadClickListener(Starting_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Starting_Activity.viewPager.setCurrentItem(Starting_Activity.PAGE_DIALPAD, true);
		AnalyticsHelper.logEvent(activity.getString(R.string.main_fragment_click),
				activity.getString(R.string.main_fragment_name),
				"DialPad", Starting_Activity.tracker);
	}
}
