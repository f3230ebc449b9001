/*
 * Adds the theme icon home screen shortcut from Icon_Create's name, the app icon drawable and the
 * themed theme_icon_shortcut bitmap.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class ThemeIconShortcutClickListener implements View.OnClickListener {
	final Icon_Create activity;
	ThemeIconShortcutClickListener(Icon_Create activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.createShortcut(activity.themeIconShortcutName,R.drawable.icon,activity.themeManager.getBitmapByName("theme_icon_shortcut",activity.resources));
	}
}
