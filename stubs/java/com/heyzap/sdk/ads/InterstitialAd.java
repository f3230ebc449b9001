// Stand-in for the Heyzap ad SDK: the app's interstitial call.
package com.heyzap.sdk.ads;

import android.app.Activity;

import com.heyzap.house.Manager;

public final class InterstitialAd {

    private InterstitialAd() {
    }

    /** Before HeyzapAds.start the SDK only warns; after it no interstitial is ever fetched, so nothing is shown. */
    public static void display(Activity activity) {
        if (!Manager.isStarted(activity)) {
            activity.runOnUiThread(new NotStartedToastRunnable(activity));
        }
    }
}
