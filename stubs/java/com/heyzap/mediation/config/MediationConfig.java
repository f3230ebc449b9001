// Stand-in for the Heyzap ad SDK: the local mediation config: its network adapters (the SDK's own and Fyber)
// and the location provider.
package com.heyzap.mediation.config;

import android.content.Context;
import android.location.Location;

import com.heyzap.mediation.abstr.NetworkAdapter;
import com.heyzap.sdk.mediation.adapter.FyberAdapter;
import com.heyzap.sdk.mediation.adapter.HeyzapAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class MediationConfig {
    private final AdapterPool adapterPool = new AdapterPool();
    private final LocationProvider locationProvider = new LocationProvider();

    public MediationConfig(Context context) {
        adapterPool.add(new HeyzapAdapter(context));
        adapterPool.add(new FyberAdapter());
    }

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

        void add(NetworkAdapter adapter) {
            adapters.put(adapter.getCanonicalName(), adapter);
        }
    }

    public static class LocationProvider {

        /** No ad is targeted, so the location is not kept. */
        public void setLocation(Location location) {
        }
    }
}
