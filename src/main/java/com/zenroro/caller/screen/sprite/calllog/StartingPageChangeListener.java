/*
 * Reacts to the main pager settling on a page by refreshing that page's fragment and updating the
 * activity's bars. Each fragment is looked up once by the tag FragmentPagerAdapter gives it and
 * cached on the activity, so later selections reuse the cached reference. The dial pad page,
 * position 3, gets its own activity callback, while the other four pages share one.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.support.v4.view.ViewPager;
import android.view.View;

class StartingPageChangeListener implements ViewPager.OnPageChangeListener {
	final Starting_Activity activity;

	StartingPageChangeListener(Starting_Activity activity) {
		this.activity = activity;
	}

	/**
	 * Scroll progress is ignored; only the final selected page matters to this listener.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
				  int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int pos) {
		// Runs before the switch, so every page starts with the top bar shown and the overlay flag
		// off.
		activity.topBar.setVisibility(View.VISIBLE);
		activity.overlayVisible = false;

		// Positions outside 0 to 4 match no case and change nothing beyond the top bar and overlay
		// flag.
		switch (pos) {
			case 0:

				if (activity.favoritesFragment == null) {
					// The tag is android:switcher: followed by the pager id, a colon and the
					// position, so position 0 looks up android:switcher: plus the pager id plus
					// :0.
					activity.favoritesFragment = (FavoritesContainerFragment) activity
							.getSupportFragmentManager()
							.findFragmentByTag(
									"android:switcher:" + R.id.mainViewPager
											+ ":"
											+ pos);
				}
				activity.favoritesFragment.applyTabStyles();
				activity.onOtherPageSelected();
				break;
			case 1:
				if (activity.missedCallFragment == null) {
					activity.missedCallFragment = (MissedCallFragment) activity
							.getSupportFragmentManager()
							.findFragmentByTag(
									"android:switcher:" + R.id.mainViewPager
											+ ":"
											+ pos);
				}
				activity.missedCallFragment.applyTheme();
				activity.onOtherPageSelected();
				break;

			case 2:
				if (activity.detailNavigation == null) {
					activity.detailNavigation = (DetailNavigation) activity
							.getSupportFragmentManager()
							.findFragmentByTag(
									"android:switcher:" + R.id.mainViewPager
											+ ":"
											+ pos);
				}
				activity.detailNavigation.refreshView();
				activity.onOtherPageSelected();
				break;

			case 3:
				if (activity.dialpadFragment == null) {
					activity.dialpadFragment = (DialpadFragment) activity.getSupportFragmentManager()
							.findFragmentByTag(
									"android:switcher:" + R.id.mainViewPager
											+ ":"
											+ pos);
				}
				activity.dialpadFragment.restoreTabBackgrounds();

				activity.onDialpadPageSelected();
				break;

			case 4:
				if (activity.settingsFragment == null) {
					activity.settingsFragment = (SettingsFragment) activity.getSupportFragmentManager()
							.findFragmentByTag("android:switcher:" + R.id.mainViewPager
									+ ":" + pos
							);
				}
				activity.settingsFragment.applyIconBackgrounds();
				activity.onOtherPageSelected();
				break;
		}
	}
}
