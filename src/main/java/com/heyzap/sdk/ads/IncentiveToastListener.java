/*
 * Toasts whether an incentivized ad finished or not, naming the network's marketing name from the
 * stored status.
 */
package com.heyzap.sdk.ads;

import com.heyzap.sdk.mediation.testactivity.NetworkStatus;

class IncentiveToastListener implements HeyzapAds.OnIncentiveResultListener {
    final MediationTestActivity activity;
    final NetworkStatus status;

    IncentiveToastListener(MediationTestActivity activity, NetworkStatus status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void onComplete(String tag) {
        // The tag argument is not part of the message; only the network name identifies the
        // source.
        activity.shortToast("Incentive received for: " + status.getNetworkAdapter().getMarketingName());
    }

    @Override
    public void onIncomplete(String s) {
        activity.shortToast("Incentive NOT received for: " + status.getNetworkAdapter().getMarketingName());
    }
}
