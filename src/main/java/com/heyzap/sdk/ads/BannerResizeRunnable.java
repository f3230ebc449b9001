/*
 * Carries a size reported by a banner wrapper onto the UI thread and applies it as the layout size
 * of the held view.
 */
package com.heyzap.sdk.ads;

import android.widget.FrameLayout;

class BannerResizeRunnable implements Runnable{
    final BannerSizeChangeListener listener;
    /**
     * Passed straight to FrameLayout.LayoutParams, so -1 and -2 act as MATCH_PARENT and
     * WRAP_CONTENT.
     */
    final int width;
    final int height;

    BannerResizeRunnable(BannerSizeChangeListener parentListener, int width, int height){
        this.listener = parentListener;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        // Sets the view held by the listener to exactly the reported width and height, as FrameLayout params.
        listener.view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }
}
