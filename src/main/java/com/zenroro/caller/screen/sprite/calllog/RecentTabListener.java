/*
 * Tab click handler that pages the shared ViewPager to page 1 with smooth scrolling and logs a
 * "Recent" click through AnalyticsHelper with the static tracker.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class RecentTabListener implements View.OnClickListener
{
	final Starting_Activity	activity;

	RecentTabListener(Starting_Activity _activity)
	{
		this.activity = _activity;
	}

	@Override
	public void onClick(View v)
	{
		Starting_Activity.viewPager.setCurrentItem(1, true);

		AnalyticsHelper.logEvent(activity.getString(R.string.main_fragment_click), activity.getString(R.string.main_fragment_name), "Recent", Starting_Activity.tracker);
	}
}
