/*
 * Close button handler for the Icon_Create_Group screen.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class CloseIconCreateGroupClickListener implements View.OnClickListener {
	final Icon_Create_Group activity;
	CloseIconCreateGroupClickListener(Icon_Create_Group activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.finish();
		// Set right after finish so the exit uses the hold and slide-out-right animations.
		activity.overridePendingTransition(R.anim.hold,R.anim.myslideoutright);
	}
}
