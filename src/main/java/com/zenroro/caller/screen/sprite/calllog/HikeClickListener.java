/*
 * Click handler that opens Hike for the detail activity's contact number.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

import com.zenroro.caller.screen.sprite.coc.callmanager.AppMessenger;

class HikeClickListener implements View.OnClickListener {
	final CalllogDetailActivity activity;
	HikeClickListener(CalllogDetailActivity calllogDetailActivity) {
		activity=calllogDetailActivity;
	}

	@Override
	public void onClick(View v) {
		// The number is read at click time, so changes made after construction are picked up.
		new AppMessenger(activity).openHike(
				activity.contactNumber);
	}

}
