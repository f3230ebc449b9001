// Stand-in for the Heyzap ad SDK (ads never fill): the mediation manager, never started, so it holds no context.
package com.heyzap.mediation;

import android.content.Context;

public final class MediationManager {
    private static final MediationManager instance = new MediationManager();

    private MediationManager() {
    }

    public static MediationManager getInstance() {
        return instance;
    }

    public Context getContextRef() {
        return null;
    }
}
