// Stand-in for the Heyzap ad SDK: a network's row on the mediation test screen.
package com.heyzap.sdk.mediation.testactivity;

import com.heyzap.mediation.abstr.NetworkAdapter;

public class NetworkStatus {
    private final String name;
    private final NetworkAdapter networkAdapter;
    private int remoteStatus;
    public NetworkAdapter.FetchStore fetchRequestStore;

    public NetworkStatus(String name, NetworkAdapter networkAdapter) {
        this.name = name;
        this.networkAdapter = networkAdapter;
    }

    public String getName() {
        return name;
    }

    public NetworkAdapter getNetworkAdapter() {
        return networkAdapter;
    }

    /** 1 = initialised, 2 = not. */
    public void setRemoteStatus(int remoteStatus) {
        this.remoteStatus = remoteStatus;
    }

    public boolean getNetworkStatus() {
        return remoteStatus == 1;
    }

    public void refreshLocalStatus(NetworkAdapter adapter) {
    }
}
