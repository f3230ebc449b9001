/*
 * Click handler that makes a view act as the back key for the friend list activity.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
	final ListOfFacebookFriend friendListActivity;
	BackButtonListener(ListOfFacebookFriend friendListActivity) {
		this.friendListActivity = friendListActivity;
	}
	
	
	@Override
	public void onClick(View v) {
		// Delegates to onBackPressed so the activity's usual back handling runs.
		friendListActivity.onBackPressed();
	}
}
