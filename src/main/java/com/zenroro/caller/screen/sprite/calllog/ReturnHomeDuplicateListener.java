package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.Intent;

class ReturnHomeDuplicateListener implements DialogInterface.OnClickListener
{
	final SyncContactPhotos listener2;
	
	ReturnHomeDuplicateListener(SyncContactPhotos _listener)
	{
		this.listener2 = _listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(listener2.getApplicationContext(), Starting_Activity.class);
		// CLEAR_TOP returns to the Starting_Activity instance already in the stack and closes
		// everything above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The sync loop checks this before scheduling another photo.
		listener2.continueSync = false;

		listener2.startActivity(intent);
		listener2.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);

		dialog.dismiss();
	}

}
