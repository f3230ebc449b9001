/*
 * Starts the house ads manager with the mediation manager's context reference and the stored app
 * key when run.
 */
package com.heyzap.sdk.ads;

import com.heyzap.house.Manager;
import com.heyzap.mediation.MediationManager;

final class HouseAdsStartRunnable implements Runnable{
    final String appKey;
    HouseAdsStartRunnable(String appKey){
        this.appKey = appKey;
    }
    @Override
    public void run() {
        Manager.start(MediationManager.getInstance()
                .getContextRef(), this.appKey);
    }
}
