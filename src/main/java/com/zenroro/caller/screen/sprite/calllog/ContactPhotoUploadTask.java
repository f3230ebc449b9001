/*
 * Background task that downloads an image from a URL, scales it to the contacts provider's photo
 * size and stores it as the photo of the adapter's contact. Back on the UI thread it closes the
 * adapter's progress dialog and finishes the adapter's activity with a slide-out animation.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

class ContactPhotoUploadTask extends AsyncTask {
    final FriendsListAdapter adapter;

    ContactPhotoUploadTask(FriendsListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * Only the first string in params is used, as the image URL.
     */
    protected Object doInBackground(Object[] params) {
        return this.downloadAndStorePhoto((String[]) params);
    }

    protected void onPostExecute(Object obj) {
        this.onPhotoSaved((Bitmap) obj);
    }

    /**
     * Runs on a worker thread. A download or decode failure is printed and leaves bmp null, which
     * skips storing, but onPostExecute still runs and finishes the activity.
     */
    protected Bitmap downloadAndStorePhoto(String[] url) {
        Bitmap bmp = null;
        String link = url[0];
        try {
            URL imageUrl = new URL(link);
            InputStream in = imageUrl.openStream();
            bmp = BitmapFactory.decodeStream(in);
            in.close();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        if (bmp == null)
            return null;
        int photoSize = adapter.getPhotoSize(adapter.activity);
        // The photo is forced square, ignoring aspect ratio; with a size of 96, a 200x100 image
        // becomes 96x96. PNG is lossless, so the quality value has no effect.
        Bitmap scaledBmp = Bitmap.createScaledBitmap(bmp, photoSize, photoSize, false);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        scaledBmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        String strID = adapter.contactId;
        // contactId must be decimal text; otherwise Long.parseLong throws NumberFormatException,
        // which this method does not catch.
        long contactId = Long.parseLong(strID);
        adapter.setContactPhoto(byteArray, contactId);
        return null;
    }

    protected void onPhotoSaved(Bitmap bmp) {
        // The background result is null on every path, so this step only tears down the screen and
        // shows nothing.
        super.onPostExecute(bmp);
        adapter.progressDialog.dismiss();
        adapter.activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
        adapter.activity.finish();
    }
}
