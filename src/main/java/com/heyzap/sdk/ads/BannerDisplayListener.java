/*
 * Routes a banner's display result: a success is posted to the banner activity's UI thread as a
 * BannerDisplaySuccessRunnable, and a failure is wrapped in a BannerDisplayError and passed to the
 * banner view's error handler.
 */
package com.heyzap.sdk.ads;

import com.heyzap.common.lifecycle.DisplayResult;
import com.heyzap.common.lifecycle.EventStream;

class BannerDisplayListener implements EventStream.EventListener<DisplayResult> {
    final BannerAdView bannerView;
    final boolean enabled;

    BannerDisplayListener(BannerAdView bannerView, boolean enabled) {
        this.bannerView = bannerView;
        this.enabled = enabled;
    }

    @Override
    public void onEvent(DisplayResult event) {
        handleDisplayResult(event);
    }

    public void handleDisplayResult(final DisplayResult result) {
        if (result.success) {
            // runOnUiThread makes the success work run on the UI thread, whichever thread
            // delivered the event.
            bannerView.activity.runOnUiThread(new BannerDisplaySuccessRunnable(this, result));
        } else {
            bannerView.onErrorHandler(new BannerDisplayError(this, result));
        }
    }
}
