/*
 * On click, replaces the current test banner with a freshly loaded one for the stored network.
 */
package com.heyzap.sdk.ads;

import android.view.View;

import com.heyzap.sdk.mediation.testactivity.NetworkStatus;

class BannerReloadClickListener implements View.OnClickListener {
    final MediationTestActivity activity;
    final NetworkStatus status;

    BannerReloadClickListener(MediationTestActivity activity, NetworkStatus status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        // The old banner is destroyed before loadBanner runs, so the two never coexist.
        activity.destroyBanner();
        activity.loadBanner(status);
    }
}
