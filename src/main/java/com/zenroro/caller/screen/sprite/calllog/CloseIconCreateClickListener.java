/*
 * Close button handler for the Icon_Create screen.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class CloseIconCreateClickListener implements View.OnClickListener {
	final Icon_Create activity;
	CloseIconCreateClickListener(Icon_Create activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		// Called right after finish so the exit plays the hold and slide-out-right animations
		// instead of the default.
		activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright); 
	
	}
}
