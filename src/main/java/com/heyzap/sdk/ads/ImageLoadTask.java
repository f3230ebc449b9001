/*
 * doInBackground runs off the UI thread and fetches and decodes the image named by the first
 * argument. onPostExecute then receives the bitmap on the UI thread and passes it to showBitmap,
 * which sets it on the stored image view.
 */
package com.heyzap.sdk.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

// AsyncTask that loads an image from a url into an ImageView
class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    final MediationTestActivity activity;
    final ImageView imageView;

    ImageLoadTask(MediationTestActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    protected Bitmap doInBackground(String... url) {
        // Only the first argument is read; any further strings passed to execute are ignored.
        String urlDisplay = url[0];
        Bitmap bitmap = null;
        try {
            URL destination = new URL(urlDisplay);
            InputStream stream = destination.openStream();
            try {
                bitmap = BitmapFactory.decodeStream(stream);
            } finally {
                stream.close();
            }
        } catch(Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        return bitmap;
    }

    protected void onPostExecute(Bitmap result) {
        showBitmap(result);
    }

    /**
     * Runs on the UI thread via onPostExecute, so it may touch the view directly.
     */
    protected void showBitmap(Bitmap image){
        imageView.setImageBitmap(image);
    }
}
