// Stand-in for the Heyzap ad SDK: the loader of the mediation config. No config server can be reached, so
// each listener is answered at once with the local config.
package com.heyzap.mediation.config;

import android.content.Context;

public class ConfigLoader {

    public interface MediationConfigListener {
        void onConfigLoaded(MediationConfig config);
    }

    public static void addListener(Context context, MediationConfigListener listener) {
        listener.onConfigLoaded(new MediationConfig(context));
    }
}
