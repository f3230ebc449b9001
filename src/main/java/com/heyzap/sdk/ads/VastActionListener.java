/*
 * Turns video player callbacks into VAST tracking events and listener calls on the VAST activity.
 * skip and hide report their tracking event and then leave the video. completed marks the activity
 * completed before leaving. click reports the click and opens the click-through URL. error reports
 * the error and dismisses the activity. progress feeds progress tracking and signals the start
 * once.
 */
package com.heyzap.sdk.ads;

import com.heyzap.common.vast.VASTInterstitial;
import com.heyzap.common.vast.model.TrackingEvent;
import com.heyzap.house.abstr.AbstractActivity;

import java.util.concurrent.atomic.AtomicBoolean;

class VastActionListener implements AbstractActivity.AdActionListener {
    final VASTActivity activity;
    /**
     * startedFlag is per instance and starts false, so each listener reports vastStart at most
     * once.
     */
    AtomicBoolean startedFlag;

    VastActionListener(VASTActivity activity) {
        this.activity = activity;
        startedFlag = new AtomicBoolean(false);
    }

    /**
     * Showing needs no tracking here, so this does nothing.
     */
    @Override
    public void show() {

    }

    @Override
    public void skip(Integer skipPosition) {
        activity.eventReporter.processEvent(TrackingEvent.skip);
        activity.handleVideoExit();
    }

    @Override
    public void hide() {
        activity.eventReporter.processEvent(TrackingEvent.closeLinear);
        activity.handleVideoExit();
    }

    @Override
    public void completed() {
        // completed is set before handleVideoExit runs, so it is already true during exit
        // handling.
        activity.completed.set(true);
        activity.handleVideoExit();
    }

    @Override
    public void click() {
        activity.listener.vastClick();
        activity.eventReporter.processClick();
        String url = activity.model.getVideoClicks().getClickThrough();
        activity.loadUrl(url);
    }

    /**
     * Ignored: only click() opens the click-through URL and reports the click.
     */
    @Override
    public void clickUrl(String clickUrl, String clickTrackingUrl) {
    }

    @Override
    public void error() {
        // The listener hears about the playback error before tracking and dismissal run.
        activity.listener.vastError(VASTInterstitial.VASTError.VIDEO_PLAYBACK);
        activity.eventReporter.processError();
        activity.dismiss();
    }

    @Override
    public void restart() {
        // restart event from player
        activity.eventReporter.processEvent(TrackingEvent.rewind);
    }

    @Override
    public void progress(int progress, float percent) {
        activity.eventReporter.processProgress(percent);

        // report the start only on the first progress update
        if(startedFlag.compareAndSet(false,true)) {
            activity.listener.vastStart();
        }

    }

    @Override
    public void resume() {
        activity.eventReporter.processEvent(TrackingEvent.resume);
    }
}
