// Stand-in for the Heyzap ad SDK: the mediation manager, which holds the application context once the SDK starts.
package com.heyzap.mediation;

import android.content.Context;

public final class MediationManager {
    private static final MediationManager instance = new MediationManager();
    private Context contextRef;

    private MediationManager() {
    }

    public static MediationManager getInstance() {
        return instance;
    }

    public Context getContextRef() {
        return contextRef;
    }

    public void setContextRef(Context contextRef) {
        this.contextRef = contextRef;
    }
}
