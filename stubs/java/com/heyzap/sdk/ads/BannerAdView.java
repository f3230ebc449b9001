// Stand-in for the Heyzap ad SDK: the banner view. Its banner comes from one network (the SDK's own unless
// another is named) at once: the network's local banner, or no fill.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.heyzap.common.banner.BannerWrapper;
import com.heyzap.common.lifecycle.DisplayResult;
import com.heyzap.mediation.abstr.NetworkAdapter;
import com.heyzap.sdk.mediation.adapter.HeyzapAdapter;

public class BannerAdView extends FrameLayout {
    final Activity activity;
    HeyzapAds.BannerListener bannerListener;
    String activityOnClickedMethod;
    String activityOnLoadedMethod;
    String activityOnErrorMethod;
    boolean isDestroyed;
    BannerWrapper bannerWrapper;
    NetworkAdapter network;

    public BannerAdView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void load() {
        DisplayResult result = new DisplayResult();
        result.bannerWrapper = (network != null ? network : new HeyzapAdapter(activity)).fetchBanner(activity);
        result.success = result.bannerWrapper != null;
        new BannerDisplayListener(this, true).onEvent(result);
    }

    public void destroy() {
        isDestroyed = true;
        if (bannerWrapper != null) {
            bannerWrapper.destroyBanner(true);
        }
    }

    void attachBannerWrapperToView(BannerWrapper wrapper) {
        View banner = wrapper.getView();
        addView(banner);
        wrapper.setOnSizeChangeListener(new BannerSizeChangeListener(this, banner));
        banner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.runOnUiThread(new BannerClickedRunnable(BannerAdView.this));
            }
        });
    }

    void onLoadedHandler() {
        activity.runOnUiThread(new BannerLoadedRunnable(this));
    }

    void onErrorHandler(HeyzapAds.BannerError error) {
        activity.runOnUiThread(new BannerErrorRunnable(this, error));
    }
}
