package com.heyzap.sdk.ads;

import com.heyzap.house.Manager;
import com.heyzap.mediation.MediationManager;

final class HouseAdsStartRunnable implements Runnable{
    final String a;
    HouseAdsStartRunnable(String appKey){
        this.a = appKey;
    }
    @Override
    public void run() {
        Manager.start(MediationManager.getInstance()
                .getContextRef(), this.a);
    }
}
