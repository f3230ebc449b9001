/*
 * Shows a toast for each ad lifecycle event: show, click, hide, failure to show and failure to
 * fetch. Each message starts with adLabel and ends with the network's marketing name. The audio
 * and availability callbacks do nothing.
 */
package com.heyzap.sdk.ads;

import com.heyzap.sdk.mediation.testactivity.NetworkStatus;

class StatusToastListener implements HeyzapAds.OnStatusListener {
    final MediationTestActivity activity;
    /**
     * adLabel is the prefix of every message; for example, with adLabel "Video", onShow toasts
     * "Video shown for: " followed by the network name.
     */
    final String adLabel;
    final NetworkStatus status;

    StatusToastListener(MediationTestActivity activity, String adLabel, NetworkStatus status) {
        this.activity = activity;
        this.adLabel = adLabel;
        this.status = status;
    }

    @Override
    public void onAudioStarted() {

    }

    @Override
    public void onAudioFinished() {

    }

    @Override
    public void onShow(String tag) {
        activity.shortToast(adLabel + " shown for: " + status.getNetworkAdapter().getMarketingName());
    }

    @Override
    public void onClick(String s) {
        activity.shortToast(adLabel + " clicked for: " + status.getNetworkAdapter().getMarketingName());
    }

    @Override
    public void onHide(String s) {
        activity.shortToast(adLabel + " hidden for: " + status.getNetworkAdapter().getMarketingName());
    }

    @Override
    public void onFailedToShow(String s) {
        activity.shortToast(adLabel + " failed to show for: " + status.getNetworkAdapter().getMarketingName());
    }

    /**
     * A successful fetch gives no toast here, while a failed fetch does, via onFailedToFetch.
     */
    @Override
    public void onAvailable(String s) {}

    @Override
    public void onFailedToFetch(String s) {
        activity.shortToast(adLabel + " failed to fetch for: " + status.getNetworkAdapter().getMarketingName());
    }
}
