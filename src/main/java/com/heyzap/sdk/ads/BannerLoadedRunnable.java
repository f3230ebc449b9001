/*
 * Delivers a banner load to the view's listener and to a public activity method whose name the
 * view holds. The method call is skipped when the listener is the activity. Its shape matches the
 * click and error runnables. Only the listener callback and the method-name field differ.
 */
package com.heyzap.sdk.ads;

import com.heyzap.internal.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class BannerLoadedRunnable implements Runnable{
    /**
     * The listener, activity and method name are all read through this view at run time.
     */
    final BannerAdView bannerView;
    BannerLoadedRunnable(BannerAdView bannerView){
        this.bannerView = bannerView;
    }
    @Override
    public void run() {
        // The listener is told first. When the listener is the activity itself, the reflective
        // call below is skipped.
        if (bannerView.bannerListener != null) {
            bannerView.bannerListener.onAdLoaded(bannerView);
            if (bannerView.bannerListener == bannerView.activity) {
                // don't call two different methods on the activity
                return;
            }
        }

        // A null name means no reflective call, so only the listener was told.
        if (bannerView.activityOnLoadedMethod != null) {
            try {
                // Looked up by name on the activity's class; it must be public and take exactly
                // one BannerAdView. Any lookup or call failure is only logged.
                Method method = bannerView.activity.getClass().getMethod(bannerView.activityOnLoadedMethod, BannerAdView.class);
                method.invoke(bannerView.activity, bannerView);
            } catch (NoSuchMethodException | IllegalArgumentException | InvocationTargetException
                    | IllegalAccessException e) {
                Logger.trace(e);
            }
        }
    }
}
