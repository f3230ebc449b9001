/*
 * Reloads network statuses in the test activity only while the network list, not the secondary
 * view, is showing.
 */
package com.heyzap.sdk.ads;

class NetworkStatusReloader implements Runnable {
    final MediationTestActivity activity;

    NetworkStatusReloader(MediationTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(!activity.inSecondView) {
            activity.reloadNetworkStatus();
        }
    }
}
