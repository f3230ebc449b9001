/*
 * Opens the app chooser for one speed-dial slot, passing the icon, index and label that the shared
 * screen arrays hold for that slot.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class AppSlotClickListener implements View.OnClickListener {
	final SpeedDialForApps apps;
	final int index;

	AppSlotClickListener(SpeedDialForApps apps, int index) {
		this.apps = apps;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		apps.showAppChooser(apps.appIcons[this.index], this.index, apps.appLabels[this.index]);
	}
}
