// Stand-in for the Heyzap ad SDK (ads never fill): the app's interstitial call, which has no ad to show.
package com.heyzap.sdk.ads;

import android.app.Activity;

public final class InterstitialAd {

    private InterstitialAd() {
    }

    /** The ad network never fills, so nothing is shown. */
    public static void display(Activity activity) {
    }
}
