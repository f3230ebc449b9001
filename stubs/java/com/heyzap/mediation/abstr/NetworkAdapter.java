// Stand-in for the Heyzap ad SDK (ads never fill): one ad network's adapter; none is ever initialised.
package com.heyzap.mediation.abstr;

public abstract class NetworkAdapter {
    private final FetchStore fetchStore = new FetchStore();

    public abstract String getCanonicalName();

    public abstract String getMarketingName();

    public boolean isInitialized() {
        return false;
    }

    public FetchStore getFetchStore() {
        return fetchStore;
    }

    public static class FetchStore {
    }
}
