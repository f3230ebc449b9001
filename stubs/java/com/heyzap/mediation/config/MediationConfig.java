// Stand-in for the Heyzap ad SDK (ads never fill): the mediation config: its network adapters and location.
package com.heyzap.mediation.config;

import android.location.Location;

import com.heyzap.mediation.abstr.NetworkAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class MediationConfig {
    private final AdapterPool adapterPool = new AdapterPool();
    private final LocationProvider locationProvider = new LocationProvider();

    public AdapterPool getAdapterPool() {
        return adapterPool;
    }

    public LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static class AdapterPool {
        private final Map<String, NetworkAdapter> adapters = new LinkedHashMap<String, NetworkAdapter>();

        public Iterable<NetworkAdapter> getAll() {
            return adapters.values();
        }

        public NetworkAdapter get(String canonicalName) {
            return adapters.get(canonicalName);
        }
    }

    public static class LocationProvider {

        /** No ad is targeted, so the location is not kept. */
        public void setLocation(Location location) {
        }
    }
}
