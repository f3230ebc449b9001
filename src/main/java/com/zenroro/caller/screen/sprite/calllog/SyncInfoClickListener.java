/*
 * Shows an info dialog about the photo sync, with the contact detail icon and an Ok button handled
 * by SyncInfoDismissListener. Any info dialog already showing is dismissed first so only one stays
 * open. The new dialog is kept on the sync screen and infoDialogShown is set.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.AlertDialog;
import android.view.View;

class SyncInfoClickListener implements View.OnClickListener
{
	final SyncContactPhotos	photos;

	SyncInfoClickListener(SyncContactPhotos _photos)
	{
		this.photos = _photos;
	}

	@Override
	public void onClick(View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(photos, android.R.style.Theme_Material_Dialog_Alert);
		builder.setMessage(photos.getResources().getString(R.string.sync_info));
		builder.setPositiveButton("Ok", new SyncInfoDismissListener(this));
		builder.setIcon(photos.themeManager.getDrawable("contactdetailicon", photos.themeResources));

		// Errors while showing the dialog are swallowed, leaving the screen as it was.
		try
		{
			if (photos.infoDialog != null && photos.infoDialog.isShowing() == true)
				photos.infoDialog.dismiss();

			photos.infoDialog = builder.show();
			photos.infoDialog.show();

			photos.infoDialogShown = true;

		} catch (Exception e)
		{}
	}
}
