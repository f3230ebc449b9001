// Stand-in for the Heyzap ad SDK (ads never fill): a banner popup whose container shows nothing.
package com.heyzap.sdk.ads;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

public class BannerAd {
    final AtomicBoolean isShowing = new AtomicBoolean(false);
    final PopupContainer popupContainer = new PopupContainer();
    BannerAdView bannerAdView;

    static class PopupContainer {
        void show(Activity activity) {
        }
    }
}
