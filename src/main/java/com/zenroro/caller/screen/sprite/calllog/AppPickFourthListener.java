/*
 * Puts the app named by the fourth chooser entry into this listener's speed-dial slot when tapped.
 * It looks up that app's current icon and slot on the shared SpeedDialForApps screen, trades tags
 * between the two icons, redraws both slots, saves both positions and closes the dialog.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AppPickFourthListener implements View.OnClickListener {
	final SpeedDialForApps apps;
	final ImageView imageView;
	final TextView textView;
	final int index;

	AppPickFourthListener(SpeedDialForApps apps, ImageView imageView,
						  TextView textView, int index) {
		this.apps = apps;
		this.imageView = imageView;
		this.textView = textView;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		apps.swapIcon = apps.findIconForApp(apps.fourthAppOption.getText()
				.toString());

		int otherIndex =
				apps.findSlotForApp(apps.fourthAppOption.getText()
						.toString());
		// The tapped slot's old app goes to the chosen app's former slot, so the two slots swap
		// apps instead of both holding the same one.
		apps.swapIcon.setTag(imageView.getTag()
				.toString());
		imageView.setTag(apps.fourthAppOption.getText());

		apps.setAppIcon(imageView.getTag().toString(), imageView);
		apps.setAppLabel(imageView.getTag().toString(), textView);

		apps.setAppIcon(apps.swapIcon.getTag().toString(), apps.swapIcon);
		apps.setAppLabel(apps.swapIcon.getTag().toString(),
				apps.appLabels[otherIndex]);

		apps.prefsEditor.putString("app_pos" + otherIndex,
				apps.swapIcon.getTag()
						.toString());
		apps.prefsEditor.putString("app_pos" + index,
				apps.fourthAppOption.getText()
						.toString());
		apps.prefsEditor.commit();

		apps.appDialog.dismiss();
	}
}
