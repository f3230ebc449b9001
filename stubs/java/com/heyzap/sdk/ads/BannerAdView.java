// Stand-in for the Heyzap ad SDK (ads never fill): a banner view that stays empty.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.heyzap.common.banner.BannerWrapper;

public class BannerAdView extends FrameLayout {
    final Activity activity;
    HeyzapAds.BannerListener bannerListener;
    String activityOnClickedMethod;
    String activityOnLoadedMethod;
    String activityOnErrorMethod;
    boolean isDestroyed;
    BannerWrapper bannerWrapper;

    public BannerAdView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /** No banner is ever fetched. */
    public void load() {
    }

    void attachBannerWrapperToView(BannerWrapper wrapper) {
    }

    void onLoadedHandler() {
    }

    void onErrorHandler(HeyzapAds.BannerError error) {
    }
}
