/*
 * Gives toast feedback for a test banner: errors show the error message, clicks show a fixed
 * notice.
 */
package com.heyzap.sdk.ads;

import android.widget.Toast;

class BannerToastListener implements HeyzapAds.BannerListener {
    final MediationTestActivity activity;

    BannerToastListener(MediationTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdError(BannerAdView bannerAdView, HeyzapAds.BannerError error) {
        Toast.makeText(activity, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * A successful load shows nothing; only errors and clicks produce a toast.
     */
    @Override
    public void onAdLoaded(BannerAdView bannerAdView) {

    }

    @Override
    public void onAdClicked(BannerAdView bannerAdView) {
        Toast.makeText(activity, "Click Received", Toast.LENGTH_SHORT).show();
    }
}
