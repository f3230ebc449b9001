/*
 * Adds the favourites home screen shortcut from Icon_Create's name, a fallback drawable and the
 * themed fav_shortcut bitmap.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class FavShortcutClickListener implements View.OnClickListener {
	final Icon_Create activity;
	FavShortcutClickListener(Icon_Create activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.createShortcut(activity.favShortcutName,R.drawable.fav_shortcut,activity.themeManager.getBitmapByName("fav_shortcut",activity.resources));
	}
}
