package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class OpenContactsClickListener implements View.OnClickListener {
	final FavoritesFragment fragment;

	OpenContactsClickListener(FavoritesFragment bigfragment) {
        fragment = bigfragment;
	}

	@Override
	public void onClick(View view) {
		// Moves the shared pager to page index 2 and sets PageFlags.addToFavoritesOnPick.
		Starting_Activity.viewPager.setCurrentItem(2);
        PageFlags.addToFavoritesOnPick = true;
	}
}
