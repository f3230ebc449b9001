/*
 * Adds a home-screen shortcut to the business dialer when tapped, labelled with the theme's
 * "business_dialer_text" string. BusinessDialer's addHomeScreenShortcut does the actual install.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class BusinessDialerShortcutListener implements View.OnClickListener {
	final BusinessDialer activity;
	BusinessDialerShortcutListener(BusinessDialer activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Adds the business dialer's shortcut with the bundled icon and the theme's
		// "business_dialer_icon" bitmap.
		activity.addHomeScreenShortcut(activity.themeResolver.getString("business_dialer_text", activity.resources),
				R.drawable.business_dialer_icon, activity.themeResolver.getBitmapByName("business_dialer_icon", activity.resources));
	}
}
