package com.heyzap.sdk.ads;

import com.heyzap.internal.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class BannerErrorRunnable implements Runnable{
    final HeyzapAds.BannerError a;
    final BannerAdView b;
    BannerErrorRunnable(BannerAdView bannerView, HeyzapAds.BannerError error){
        this.b = bannerView;
        this.a = error;
    }
    @Override
    public void run() {
        // The listener gets the view and the error first. When the listener is the activity
        // itself, the reflective call is skipped.
        if (b.bannerListener != null) {
            b.bannerListener.onAdError(b, a);
            if (b.bannerListener == b.activity) {
                // don't call two different methods on the activity
                return;
            }
        }

        if (b.activityOnErrorMethod != null) {
            try {
                // The named method must be public and take a BannerAdView and then a
                // HeyzapAds.BannerError, in that order; failures are only logged.
                Method method = b.activity.getClass()
                        .getMethod(b.activityOnErrorMethod, BannerAdView.class,
                                HeyzapAds.BannerError.class);
                method.invoke(b.activity, b, a);
            } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException
                    | InvocationTargetException e) {
                Logger.trace(e);
            }
        }
    }

}
