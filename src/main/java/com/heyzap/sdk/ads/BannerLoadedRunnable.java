package com.heyzap.sdk.ads;

import com.heyzap.internal.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class BannerLoadedRunnable implements Runnable{
    final BannerAdView a;
    BannerLoadedRunnable(BannerAdView bannerView){
        this.a = bannerView;
    }
    @Override
    public void run() {
        // The listener is told first. When the listener is the activity itself, the reflective
        // call below is skipped.
        if (a.bannerListener != null) {
            a.bannerListener.onAdLoaded(a);
            if (a.bannerListener == a.activity) {
                // don't call two different methods on the activity
                return;
            }
        }

        if (a.activityOnLoadedMethod != null) {
            try {
                // Looked up by name on the activity's class; it must be public and take exactly
                // one BannerAdView. Any lookup or call failure is only logged.
                Method method = a.activity.getClass().getMethod(a.activityOnLoadedMethod, BannerAdView.class);
                method.invoke(a.activity, a);
            } catch (NoSuchMethodException | IllegalArgumentException | InvocationTargetException
                    | IllegalAccessException e) {
                Logger.trace(e);
            }
        }
    }
}
