/*
 * Turns each wrapper size change into a BannerResizeRunnable posted through the banner view.
 */
package com.heyzap.sdk.ads;

import android.view.View;

import com.heyzap.common.banner.BannerWrapper;

class BannerSizeChangeListener implements BannerWrapper.OnSizeChangeListener {
    final BannerAdView bannerView;
    /**
     * The view that is resized; the banner view is used only to post.
     */
    final View view;
    BannerSizeChangeListener(BannerAdView bannerAdView, View view){
        this.bannerView = bannerAdView;
        this.view = view;
    }

    @Override
    public void onSizeChange(int width, int height) {
        // Posting runs the layout change on the view's UI thread, not on the caller's thread.
        bannerView.post(new BannerResizeRunnable(this,width, height));
    }
}
