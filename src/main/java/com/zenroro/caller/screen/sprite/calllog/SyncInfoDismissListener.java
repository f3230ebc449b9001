/*
 * Button handler for the info dialog opened by SyncInfoClickListener; it keeps that listener, but
 * a click uses only the dialog passed in.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;

/**
 * The "Ok" handler for the sync info dialog only dismisses it.
 */
class SyncInfoDismissListener implements android.content.DialogInterface.OnClickListener
{
	final SyncInfoClickListener	listener;

	SyncInfoDismissListener(SyncInfoClickListener _listener)
	{
		this.listener = _listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
