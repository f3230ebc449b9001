/*
 * Shows a long toast saying HeyzapAds.start() has to be called first, using the held activity as
 * context.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.widget.Toast;

final class NotStartedToastRunnable implements Runnable{
    /**
     * Used only as the Toast context.
     */
    final Activity activity;
    NotStartedToastRunnable(Activity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        // Long toast shown with the held activity as context. It needs a thread with a Looper.
        Toast.makeText(this.activity,
                "You must call HeyzapAds.start() first", Toast.LENGTH_LONG).show();
    }
}
