/*
 * Click handler that makes a tap act like the system back press on the photo sync screen.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class SyncBackListener implements View.OnClickListener
{
	final SyncContactPhotos	photos;

	SyncBackListener(SyncContactPhotos _photos)
	{
		this.photos = _photos;
	}

	@Override
	public void onClick(View arg0)
	{

		photos.onBackPressed();
	}
}
