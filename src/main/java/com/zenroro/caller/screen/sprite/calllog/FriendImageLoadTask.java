/*
 * Downloads one image from a URL on a worker thread and then, on the UI thread, shows it in the
 * given ImageView after the adapter crops it to a circle.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

class FriendImageLoadTask extends AsyncTask {
    ImageView imageView;
    final FriendsListAdapter adapter;

    protected Object doInBackground(Object[] params) {
        return this.downloadBitmap((String[]) params);
    }

    protected void onPostExecute(Object obj) {
        Bitmap bmp = (Bitmap) obj;
        this.showCircleImage(bmp);
    }

    public FriendImageLoadTask(FriendsListAdapter adapter, ImageView imageView) {
        super();
        this.adapter = adapter;
        this.imageView = imageView;
    }

    /**
     * Only the first URL is used. Any network or decode failure is printed and yields null.
     */
    protected Bitmap downloadBitmap(String[] url) {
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
        return bmp;
    }

    /**
     * A null bitmap leaves the view's current image unchanged.
     */
    protected void showCircleImage(Bitmap bmp) {
        if (bmp != null)
            imageView.setImageBitmap(adapter.toCircleBitmap(bmp));
    }

}
