// Stand-in for the Heyzap ad SDK (ads never fill): the house interstitial screen, which is not rebuilt.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapInterstitialActivity extends Activity {
    final AdWebView webview = new AdWebView();

    void onShow() {
    }

    void onHide() {
    }

    void onClick() {
    }

    void onClick(String url, String clickTrackingUrl) {
    }

    static class AdWebView {
        void clear() {
        }
    }
}
