// Stand-in for the Heyzap ad SDK: a banner shown at the bottom of an activity's window.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public class BannerAd {
    final AtomicBoolean isShowing = new AtomicBoolean(false);
    final PopupContainer popupContainer = new PopupContainer();
    BannerAdView bannerAdView;

    public BannerAd(Activity activity) {
        bannerAdView = new BannerAdView(activity);
    }

    public void show(Activity activity) {
        activity.runOnUiThread(new BannerAdShowRunnable(this, activity));
    }

    class PopupContainer {
        void show(Activity activity) {
            activity.addContentView(bannerAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
    }
}
