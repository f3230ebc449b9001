/*
 * Dialog button handler on SyncContactPhotos that stops the photo sync and returns to
 * Starting_Activity with a slide-out animation.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.Intent;

class NoMatchHomeListener implements DialogInterface.OnClickListener
{
	final SyncContactPhotos photos;
	
	NoMatchHomeListener(SyncContactPhotos _photos)
	{
		this.photos = _photos;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(photos.getApplicationContext(), Starting_Activity.class);
		// CLEAR_TOP returns to the Starting_Activity instance already in the stack and closes
		// everything above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The sync loop checks this before scheduling another photo.
		photos.continueSync = false;

		// overridePendingTransition has to follow startActivity for it to apply to this
		// transition.
		photos.startActivity(intent);
		photos.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);

		dialog.dismiss();
	}

}
