/*
 * Dialog button handler whose click only dismisses the dialog it was pressed on and changes
 * nothing else.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;

class CancelDialogListener3 implements android.content.DialogInterface.OnClickListener
{
	final SyncContactPhotos	photos;

	CancelDialogListener3(SyncContactPhotos _photos)
	{
		this.photos = _photos;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}

}
