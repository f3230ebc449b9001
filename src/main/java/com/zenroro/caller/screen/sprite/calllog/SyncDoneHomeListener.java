/*
 * Handles Ok on the sync-completed dialog: it clears continueSync, returns to Starting_Activity
 * with a slide-out transition and closes the dialog.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.Intent;

class SyncDoneHomeListener implements DialogInterface.OnClickListener
{
	final SyncContactPhotos	photos;

	SyncDoneHomeListener(SyncContactPhotos _photos)
	{
		this.photos = _photos;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(photos.getApplicationContext(), Starting_Activity.class);
		// CLEAR_TOP reuses the Starting_Activity already on the stack and drops the screens above
		// it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// This stops the next photo from being scheduled.
		photos.continueSync = false;

		photos.startActivity(intent);
		// hold keeps the incoming screen still while this one slides out to the right.
		photos.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);

		dialog.dismiss();
	}

}
