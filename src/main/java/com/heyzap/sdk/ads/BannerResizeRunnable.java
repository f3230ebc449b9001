package com.heyzap.sdk.ads;

import android.widget.FrameLayout;

class BannerResizeRunnable implements Runnable{
    final BannerSizeChangeListener c;
    final int a;
    final int b;

    BannerResizeRunnable(BannerSizeChangeListener parentListener, int width, int height){
        this.c = parentListener;
        this.a = width;
        this.b = height;
    }

    @Override
    public void run() {
        // Sets the view held by the listener to exactly the reported width and height, as FrameLayout params.
        c.a.setLayoutParams(new FrameLayout.LayoutParams(a, b));
    }
}
