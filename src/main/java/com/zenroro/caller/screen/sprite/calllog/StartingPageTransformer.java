/*
 * Applies the saved page transition to each pager page as it moves, handing the view and its
 * offset to one of five effect methods on the starting activity.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.support.v4.view.ViewPager;
import android.view.View;

class StartingPageTransformer implements ViewPager.PageTransformer {
	final Starting_Activity activity;

	StartingPageTransformer(Starting_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void transformPage(View view, float position) {
		// Picks the page animation matching the saved transition effect
		if (activity.transitionEffect == 0) {
			activity.applyPageEffect0(view, position);
		} else if (activity.transitionEffect == 1) {
			activity.applyPageEffect1(view, position);
		} else if (activity.transitionEffect == 2) {
			activity.applyPageEffect2(view, position);
		} else if (activity.transitionEffect == 3) {
			activity.applyPageEffect3(view, position);
		} else {
			activity.applyPageEffect4(view, position);
		}
	}
}
