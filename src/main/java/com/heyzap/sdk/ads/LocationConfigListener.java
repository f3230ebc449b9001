/*
 * A config loader callback that carries one Location and has no other state. It has no effect
 * until the callback fires.
 */
package com.heyzap.sdk.ads;

import android.location.Location;

import com.heyzap.mediation.config.ConfigLoader;
import com.heyzap.mediation.config.MediationConfig;

final class LocationConfigListener implements ConfigLoader.MediationConfigListener{
    /**
     * Final, so every callback this listener receives sets the same location.
     */
    final Location location;
    LocationConfigListener(Location location){
        this.location = location;
    }

    @Override
    public void onConfigLoaded(MediationConfig config) {
        // Applies the captured location only once the mediation config has loaded.
        config.getLocationProvider().setLocation(location);
    }
}
