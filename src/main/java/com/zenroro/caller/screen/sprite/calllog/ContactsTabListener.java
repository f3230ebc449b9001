/*
 * Tab click handler that pages the shared ViewPager to page 2 with smooth scrolling and logs a
 * "Contacts" click through AnalyticsHelper with the static tracker.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class ContactsTabListener implements View.OnClickListener
{
	final Starting_Activity	activity;

	ContactsTabListener(Starting_Activity _activity)
	{
		this.activity = _activity;
	}

	@Override
	public void onClick(View v)
	{
		Starting_Activity.viewPager.setCurrentItem(2, true);

		AnalyticsHelper.logEvent(activity.getString(R.string.main_fragment_click), activity.getString(R.string.main_fragment_name), "Contacts", Starting_Activity.tracker);
	}
}
