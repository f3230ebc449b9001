/*
 * Shows a banner ad at most once while it stays flagged as showing: it shows the popup container
 * in the activity, then starts loading the banner view.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;

import com.heyzap.internal.Logger;

class BannerAdShowRunnable implements Runnable {
    final BannerAd ad;
    final Activity activity;

    BannerAdShowRunnable(BannerAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void run() {
        // compareAndSet turns a repeated or concurrent run into a no-op until isShowing is reset
        // to false.
        if (ad.isShowing.compareAndSet(false, true)) {
            Logger.debug("BannerAd - show - container: " + ad.popupContainer);
            ad.popupContainer.show(activity);
            ad.bannerAdView.load();
        }
    }
}
