// Stand-in for the Heyzap ad SDK (ads never fill): the list of networks switched off on the test screen, kept in memory.
package com.heyzap.sdk.ads;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class MediationTestActivityDisabledNetworks {
    private static final Set<String> disabled = new HashSet<String>();

    private MediationTestActivityDisabledNetworks() {
    }

    public static synchronized void disableNetwork(Context context, String canonicalName, boolean disable) {
        if (disable) {
            disabled.add(canonicalName);
        } else {
            disabled.remove(canonicalName);
        }
    }

    public static synchronized boolean isNetworkDisabled(Context context, String canonicalName) {
        return disabled.contains(canonicalName);
    }
}
