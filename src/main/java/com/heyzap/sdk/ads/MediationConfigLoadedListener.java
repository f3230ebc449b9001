/*
 * When the mediation config loads, updates each pooled adapter's network status and then rebuilds
 * the test activity's UI. A status gets remote status 1 when its adapter is initialized and 2
 * otherwise. The status then refreshes its local status from the pooled adapter.
 */
package com.heyzap.sdk.ads;

import com.heyzap.mediation.abstr.NetworkAdapter;
import com.heyzap.mediation.config.ConfigLoader;
import com.heyzap.mediation.config.MediationConfig;
import com.heyzap.sdk.mediation.testactivity.NetworkStatus;

class MediationConfigLoadedListener implements ConfigLoader.MediationConfigListener {
    final MediationTestActivity activity;

    MediationConfigLoadedListener(MediationTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigLoaded(MediationConfig config) {
        for(NetworkAdapter adapter: config.getAdapterPool().getAll()) {
            // The lookup key is the adapter's canonical name, and ns is used without a null check,
            // so every pooled adapter needs an entry in currentNetworks.
            NetworkStatus ns = activity.currentNetworks.get(adapter.getCanonicalName());

            // The "Heyzap" entry is judged by the pooled adapter itself; the others are judged by
            // the adapter held in their own status.
            if(ns.getName().equals("Heyzap")) {
                if(adapter.isInitialized()) {
                    ns.setRemoteStatus(1);
                } else {
                    ns.setRemoteStatus(2);
                }

            } else if(ns.getNetworkAdapter() != null) {
                if(ns.getNetworkAdapter().isInitialized()) {
                    // Only initialized non-Heyzap networks copy their adapter's fetch store into
                    // the status.
                    ns.fetchRequestStore = ns.getNetworkAdapter().getFetchStore();
                    ns.setRemoteStatus(1);
                } else {
                    ns.setRemoteStatus(2);
                }
            } else {
                ns.setRemoteStatus(2);
            }
            ns.refreshLocalStatus(adapter);
        }
        // assembleUI runs after the loop, so the UI is built from a fully updated status set.
        activity.assembleUI();
    }

}
