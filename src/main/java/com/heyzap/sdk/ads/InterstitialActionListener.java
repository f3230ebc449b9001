/*
 * Forwards ad actions from a house ad activity to a HeyzapInterstitialActivity's show, hide and
 * click handlers.
 */
package com.heyzap.sdk.ads;

import com.heyzap.house.abstr.AbstractActivity;

/**
 * Only show, hide and the click events reach the activity; every other ad action is ignored.
 */
class InterstitialActionListener implements AbstractActivity.AdActionListener {
    /**
     * Every forwarded action calls into this activity, and hide also clears its webview.
     */
    final HeyzapInterstitialActivity activity;
    InterstitialActionListener(HeyzapInterstitialActivity activity){this.activity = activity;}
    @Override
    public void show() {
        activity.onShow();
    }

    @Override
    public void skip(Integer position) {}

    @Override
    public void hide() {
        // The webview is cleared before onHide, so onHide already sees it empty.
        activity.webview.clear();
        activity.onHide();
    }

    @Override
    public void click() {
        activity.onClick();
    }

    @Override
    public void clickUrl(String url, String click_tracking_url) {
        // Both URLs are passed through unchanged to the two-argument onClick.
        activity.onClick(url, click_tracking_url);
    }

    @Override
    public void completed() {}

    @Override
    public void error() {
    }
    @Override
    public void restart() {
    }

    @Override
    public void progress(int millis, float ratio) {
    }

    @Override
    public void resume(){
    }
}
