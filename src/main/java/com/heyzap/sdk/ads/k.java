package com.heyzap.sdk.ads;

import android.view.View;

import com.heyzap.common.banner.BannerWrapper;

class k implements BannerWrapper.OnSizeChangeListener {
    final BannerAdView b;
    final View a;
    k(BannerAdView bannerAdView, View view){
        this.b = bannerAdView;
        this.a = view;
    }

    @Override
    public void onSizeChange(int width, int height) {
        // Posting runs the layout change on the view's UI thread, not on the caller's thread.
        b.post(new l(this,width, height));
    }
}
