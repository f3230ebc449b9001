/*
 * Dialog button handler that returns to Starting_Activity with a slide-out transition. Clearing
 * continueSync first keeps PhotoSyncRunnable from posting its next step. FLAG_ACTIVITY_CLEAR_TOP
 * removes activities stacked above an existing Starting_Activity.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.Intent;

class ReturnHomeListener implements DialogInterface.OnClickListener
{
	final SyncContactPhotos	photos;

	ReturnHomeListener(SyncContactPhotos _photos)
	{
		this.photos = _photos;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(photos.getApplicationContext(), Starting_Activity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		photos.continueSync = false;

		photos.startActivity(intent);
		photos.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);

		dialog.dismiss();
	}

}
