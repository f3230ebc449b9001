// Stand-in for the Heyzap ad SDK: its start and the listener and error types its pieces implement.
package com.heyzap.sdk.ads;

import android.app.Activity;

import com.heyzap.internal.Constants;
import com.heyzap.mediation.MediationManager;

public final class HeyzapAds {

    private HeyzapAds() {
    }

    /** Starts the SDK: the mediation keeps the application context and the house-ads manager starts. */
    public static void start(String publisherId, Activity activity) {
        MediationManager.getInstance().setContextRef(activity.getApplicationContext());
        new HouseAdsStartRunnable(publisherId).run();
    }

    public interface BannerListener {
        void onAdError(BannerAdView bannerAdView, BannerError error);

        void onAdLoaded(BannerAdView bannerAdView);

        void onAdClicked(BannerAdView bannerAdView);
    }

    public interface BannerError {
        String getErrorMessage();
    }

    public interface OnIncentiveResultListener {
        void onComplete(String tag);

        void onIncomplete(String tag);
    }

    public interface OnStatusListener {
        void onShow(String tag);

        void onClick(String tag);

        void onHide(String tag);

        void onFailedToShow(String tag);

        void onAvailable(String tag);

        void onFailedToFetch(String tag);

        void onAudioStarted();

        void onAudioFinished();
    }

    public interface NativeError {
        String getErrorMessage();

        Constants.FetchFailureReason getErrorCode();
    }
}
