/*
 * Delivers a banner error to the view's listener and to a public activity method whose name the
 * view holds. The method call is skipped when the listener is the activity. The listener, activity
 * and method name are read from the view when run executes, and the error object is passed through
 * unchanged.
 */
package com.heyzap.sdk.ads;

import com.heyzap.internal.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class BannerErrorRunnable implements Runnable{
    /**
     * Passed as-is to both the listener and the reflective call; it is not checked for null here.
     */
    final HeyzapAds.BannerError error;
    final BannerAdView bannerView;
    BannerErrorRunnable(BannerAdView bannerView, HeyzapAds.BannerError error){
        this.bannerView = bannerView;
        this.error = error;
    }
    @Override
    public void run() {
        // The listener gets the view and the error first. When the listener is the activity
        // itself, the reflective call is skipped.
        if (bannerView.bannerListener != null) {
            bannerView.bannerListener.onAdError(bannerView, error);
            if (bannerView.bannerListener == bannerView.activity) {
                // don't call two different methods on the activity
                return;
            }
        }

        // With no method name set, run ends after the listener.
        if (bannerView.activityOnErrorMethod != null) {
            try {
                // The named method must be public and take a BannerAdView and then a
                // HeyzapAds.BannerError, in that order; failures are only logged.
                Method method = bannerView.activity.getClass()
                        .getMethod(bannerView.activityOnErrorMethod, BannerAdView.class,
                                HeyzapAds.BannerError.class);
                // Arguments go in declaration order, so the view comes first and the error second.
                method.invoke(bannerView.activity, bannerView, error);
            } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException
                    | InvocationTargetException e) {
                Logger.trace(e);
            }
        }
    }

}
