// Stand-in for the Heyzap ad SDK (ads never fill): the listener and error types its pieces implement.
package com.heyzap.sdk.ads;

import com.heyzap.internal.Constants;

public final class HeyzapAds {

    private HeyzapAds() {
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
