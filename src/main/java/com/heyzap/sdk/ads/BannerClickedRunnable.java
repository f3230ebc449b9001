package com.heyzap.sdk.ads;

import com.heyzap.internal.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class BannerClickedRunnable implements Runnable{
    final BannerAdView a;
    BannerClickedRunnable(BannerAdView bannerView){
        this.a = bannerView;
    }
    @Override
    public void run() {
        // The listener is told first. When the listener is the activity itself, the reflective
        // call below is skipped.
        if (a.bannerListener != null) {
            a.bannerListener.onAdClicked(a);
            if (a.bannerListener == a.activity) {
                // don't call two different methods on the activity
                return;
            }
        }

        if (a.activityOnClickedMethod != null) {
            try {
                // Looked up by name on the activity's class; it must be public and take exactly
                // one BannerAdView. Any failure is only logged.
                Method method = a.activity.getClass().getMethod(a.activityOnClickedMethod, BannerAdView.class);
                method.invoke(a.activity, a);
            } catch (NoSuchMethodException | IllegalArgumentException | InvocationTargetException | IllegalAccessException e) {
                Logger.trace(e);
            }
        }
    }
}
