// Stand-in for the Heyzap ad SDK (ads never fill): the loader of the mediation config, which is never downloaded.
package com.heyzap.mediation.config;

public class ConfigLoader {

    public interface MediationConfigListener {
        void onConfigLoaded(MediationConfig config);
    }
}
