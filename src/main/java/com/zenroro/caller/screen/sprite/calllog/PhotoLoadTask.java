/*
 * Downloads one contact photo on a background thread and then shows it on the UI thread while
 * updating the SyncContactPhotos progress display. A non-null bitmap is handed to PhotoSaveTask to
 * be stored for the contact. The position, counted from 1, drives the percent text and the
 * progress bar. Once the position reaches the number of contact names, syncing is set false, the
 * animations are cleared and the screen is closed.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

class PhotoLoadTask extends AsyncTask<String, Void, Bitmap>
{
	final SyncContactPhotos	photos;

	ImageView				photoView;

	String					contactName;

	String					phoneNumber;

	int						position;

	public PhotoLoadTask(SyncContactPhotos _photos, ImageView _photoView, String _name, String phone, int _position)
	{
		this.photos = _photos;
		this.photoView = _photoView;
		this.contactName = _name;

		this.phoneNumber = phone;
		this.position = _position;
	}

	@Override
	protected Bitmap doInBackground(String... args)
	{

		Bitmap bm = null;
		try
		{
			// Any failure, such as a malformed URL or a network error, is printed and leaves the
			// result null.
			InputStream in = new URL(args[0]).openStream();
			bm = BitmapFactory.decodeStream(in);
			in.close();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return bm;
	}

	@Override
	protected void onPostExecute(Bitmap result)
	{
		this.showBitmap(result);

	}

	protected void showBitmap(Bitmap result)
	{
		PhotoSaveTask saveTask = new PhotoSaveTask(photos, this.phoneNumber, result);
		// A failed download is skipped: nothing is saved and no photo is shown for the contact.
		if (result != null) saveTask.execute();

		photoView.setImageBitmap(result == null ? null : photos.formatPhoto(result));
		photos.nameText.setVisibility(View.VISIBLE);
		photos.numberText.setVisibility(View.VISIBLE);
		photos.nameText.setText(contactName);
		photos.numberText.setText(this.phoneNumber);

		// For example, position 3 of 12 names gives 300 / 12 = 25%.
		int percentComplete = (this.position * 100) / photos.contactNames.size();
		photos.percentText.setText(percentComplete + "%");

		photos.progressBar.setProgress(this.position);

		if (this.position >= photos.contactNames.size())
		{

			photos.statusText.setText("Completed");
			photos.animatedBackground.setAnimation(null);
			photos.animatedPhoto.setAnimation(null);
			photos.syncing = false;
			photos.onBackPressed();
		}

	}

}
