/*
 * Opens the system contact picker limited to phone numbers, first recording the tapped slot from
 * the view's tag on the activity, and launches it with request code 1.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SpeedDialPickContactListener implements View.OnClickListener {
	final SpeedDialActivity activity;

	SpeedDialPickContactListener(SpeedDialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.currentSlot = "" + view.getTag();
		Uri uri = Uri.parse("content://contacts");
		Intent intent = new Intent(Intent.ACTION_PICK, uri);
		intent.setType("vnd.android.cursor.dir/phone_v2");
		activity.startActivityForResult(intent, 1);
	}
}
