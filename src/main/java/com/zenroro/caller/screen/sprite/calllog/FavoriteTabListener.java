/*
 * Tab click handler that pages the shared ViewPager to page 0 with smooth scrolling and logs a
 * "Favorite" click through AnalyticsHelper with the static tracker.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class FavoriteTabListener implements View.OnClickListener
{
	final Starting_Activity	activity;

	FavoriteTabListener(Starting_Activity _activity)
	{
		this.activity = _activity;
	}

	@Override
	public void onClick(View v)
	{
		Starting_Activity.viewPager.setCurrentItem(0, true);

		AnalyticsHelper.logEvent(activity.getString(R.string.main_fragment_click), activity.getString(R.string.main_fragment_name), "Favorite", Starting_Activity.tracker);
	}
}
