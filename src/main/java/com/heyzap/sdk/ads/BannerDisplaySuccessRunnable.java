/*
 * Applies a successful banner display result to its view on whatever thread runs it. A late result
 * is freed, the old wrapper is swapped for the new one, the new one is optionally attached, and
 * then the load handler fires. The view's destroyed flag and current wrapper are shared with the
 * owner, and this runnable reads and replaces them.
 */
package com.heyzap.sdk.ads;

import com.heyzap.common.lifecycle.DisplayResult;

class BannerDisplaySuccessRunnable implements Runnable {
    /**
     * Owner whose bannerView and enabled fields are read in run.
     */
    final BannerDisplayListener b;
    /**
     * Result carrying the wrapper; a null wrapper leaves the view's bannerWrapper field unchanged.
     */
    final DisplayResult a;
    BannerDisplaySuccessRunnable(BannerDisplayListener owner, DisplayResult result) {
        this.b = owner;
        this.a = result;
    }

    @Override
    public void run() {
        // A result that arrives after the view was destroyed is freed at once; nothing is attached
        // and no load callback fires.
        if (this.b.bannerView.isDestroyed) {
            if (this.a.bannerWrapper != null) {
                this.a.bannerWrapper.destroyBanner(true);
            }
            return;
        }

        if (this.a.bannerWrapper != null) {
            // Only a different, older wrapper is destroyed, so a reused wrapper instance survives
            // being set again.
            if (this.b.bannerView.bannerWrapper != null && this.a.bannerWrapper != this.b.bannerView.bannerWrapper) {
                this.b.bannerView.bannerWrapper.destroyBanner(false);
            }
            // From here on the view owns the new wrapper, and a later result will destroy it as
            // the older one.
            this.b.bannerView.bannerWrapper = this.a.bannerWrapper;
        }

        // The new wrapper is attached only when this flag on the owner is set; the load callback
        // runs either way.
        if (this.b.enabled) {
            this.b.bannerView.attachBannerWrapperToView(this.a.bannerWrapper);
        }

        this.b.bannerView.onLoadedHandler();
    }
}
