/*
 * Holds a location until the mediation config is ready, then hands it to the config's location
 * provider.
 */
package com.heyzap.sdk.ads;

import android.location.Location;

import com.heyzap.mediation.config.ConfigLoader;
import com.heyzap.mediation.config.MediationConfig;

class DemographicLocationConfigListener implements ConfigLoader.MediationConfigListener{
    final DemographicInfo b;
    /**
     * Captured at construction and passed on when the config arrives.
     */
    final Location location;
    DemographicLocationConfigListener(DemographicInfo info, Location location){
        this.b = info;
        this.location = location;
    }

    @Override
    public void onConfigLoaded(MediationConfig config) {
        // Runs only after the mediation config has loaded. The DemographicInfo field is never read
        // here.
        config.getLocationProvider().setLocation(location);
    }
}
