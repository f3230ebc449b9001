// Stand-in for the Heyzap ad SDK: the networks switched off on the mediation test screen, kept in the app's preferences.
package com.heyzap.sdk.ads;

import android.content.Context;

public final class MediationTestActivityDisabledNetworks {
    private static final String PREFERENCES = "heyzap_disabled_networks";

    private MediationTestActivityDisabledNetworks() {
    }

    public static void disableNetwork(Context context, String canonicalName, boolean disable) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(canonicalName, disable).commit();
    }

    public static boolean isNetworkDisabled(Context context, String canonicalName) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(canonicalName, false);
    }
}
