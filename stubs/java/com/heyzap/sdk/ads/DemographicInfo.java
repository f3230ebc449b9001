// Stand-in for the Heyzap ad SDK: demographic targeting data; the location is handed to the mediation config.
package com.heyzap.sdk.ads;

import android.content.Context;
import android.location.Location;

import com.heyzap.mediation.config.ConfigLoader;

public class DemographicInfo {

    public void setLocation(Context context, Location location) {
        ConfigLoader.addListener(context, new DemographicLocationConfigListener(this, location));
    }
}
