/*
 * Adds the recents home screen shortcut from Icon_Create's name, a fallback drawable and the
 * themed recents_shortcut bitmap.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class RecentsShortcutClickListener implements View.OnClickListener {
	final Icon_Create activity;
	RecentsShortcutClickListener(Icon_Create activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.createShortcut(activity.recentsShortcutName,R.drawable.recents_shortcut,activity.themeManager.getBitmapByName("recents_shortcut",activity.resources));
	}
}
