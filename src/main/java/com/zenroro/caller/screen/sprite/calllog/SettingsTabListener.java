/*
 * Tab click handler that pages the shared ViewPager to page 4 with smooth scrolling and logs a
 * "Settings" click through AnalyticsHelper with the static tracker.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class SettingsTabListener implements View.OnClickListener
{
	final Starting_Activity	activity;

	SettingsTabListener(Starting_Activity _activity)
	{
		this.activity = _activity;
	}

	@Override
	public void onClick(View v)
	{
		Starting_Activity.viewPager.setCurrentItem(4, true);

		AnalyticsHelper.logEvent(activity.getString(R.string.main_fragment_click), activity.getString(R.string.main_fragment_name), "Settings", Starting_Activity.tracker);
	}
}
