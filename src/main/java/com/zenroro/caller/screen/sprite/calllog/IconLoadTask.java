/*
 * Downloads one app icon off the UI thread. doInBackground opens the URL and decodes the stream
 * into a bitmap, and onPostExecute sets that bitmap on the given ImageView and plays a fade-in.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

class IconLoadTask extends AsyncTask<String, Void, Bitmap> {
	ImageView icon;
	MoreAppsAdapter adapter; 
	Animation fadeIn;
	
	public IconLoadTask(final MoreAppsAdapter adapter, final ImageView icon) {
		super();
		this.adapter = adapter;
		fadeIn = AnimationUtils.loadAnimation(adapter.context, R.anim.fadein);
		this.icon = icon;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		// Only the first parameter is used, as the icon URL.
		final String url = params[0];
		Bitmap bitmap = null;
		
		try {
			final InputStream in = new URL(url).openStream();
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			Log.e("Error", e.getMessage());
			e.printStackTrace();
		}
		
		// This is null when the download or decoding fails, and showBitmap then clears the image
		// but still fades it in.
		return bitmap;
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}
	
	protected void showBitmap(final Bitmap result) {
		icon.setImageBitmap(result);
		icon.startAnimation(fadeIn);
	}
}
