// Stand-in for the Heyzap ad SDK (ads never fill): the mediation test screen, which is not rebuilt.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.heyzap.sdk.mediation.testactivity.NetworkStatus;

import java.util.HashMap;
import java.util.Map;

public class MediationTestActivity extends Activity {
    final Map<String, NetworkStatus> currentNetworks = new HashMap<String, NetworkStatus>();
    ViewGroup mainContentView;
    boolean inSecondView;

    void assembleUI() {
    }

    void makeSecondaryUI(String networkName) {
    }

    void reloadNetworkStatus() {
    }

    void loadBanner(NetworkStatus status) {
    }

    void destroyBanner() {
    }

    void shortToast(String message) {
    }
}
