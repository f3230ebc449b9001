/*
 * Adds the contacts home screen shortcut, passing Icon_Create the shortcut name, a fallback
 * drawable and the themed bitmap named contacts_shortcut.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class ContactsShortcutClickListener implements View.OnClickListener {
	final Icon_Create activity;
	ContactsShortcutClickListener(Icon_Create activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.createShortcut(activity.contactsShortcutName,R.drawable.contacts_shortcut,activity.themeManager.getBitmapByName("contacts_shortcut",activity.resources));
	}
}
