/*
 * Stores a downloaded bitmap as a contact's photo off the UI thread. It scales the bitmap to a
 * square of the size SyncContactPhotos reports, encodes it as PNG, looks up the contact id for the
 * phone number and writes the bytes.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;

class PhotoSaveTask extends AsyncTask<Object, Object, Object>
{
	final SyncContactPhotos	photos;

	Bitmap					bitmap;

	String					phoneNumber;

	public PhotoSaveTask(SyncContactPhotos _photos, String number, Bitmap _bitmap)
	{
		this.photos = _photos;
		phoneNumber = number;
		bitmap = _bitmap;
	}

	@Override
	protected Object doInBackground(Object... params)
	{

		int bitmapSize = photos.getPhotoSize(photos);

		Bitmap rawPhoto = Bitmap.createScaledBitmap(bitmap, bitmapSize, bitmapSize, false);

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 does not change the output.
		rawPhoto.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] photoData = stream.toByteArray();

		String contactId = photos.getContactId(photos, phoneNumber);
		
		// No contact has the number: nothing is saved.
		if (contactId != null)
			photos.setContactPhoto(photoData, Long.parseLong(contactId));

		return null;
	}

}
