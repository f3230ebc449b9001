// Stand-in for the Heyzap ad SDK (ads never fill): the video ad screen, which is not rebuilt.
package com.heyzap.sdk.ads;

import android.app.Activity;

import com.heyzap.common.vast.VASTInterstitial;
import com.heyzap.common.vast.model.TrackingEvent;

import java.util.concurrent.atomic.AtomicBoolean;

public class VASTActivity extends Activity {
    final AtomicBoolean completed = new AtomicBoolean(false);
    final EventReporter eventReporter = new EventReporter();
    VastListener listener;
    VastModel model;

    void loadUrl(String url) {
    }

    void dismiss() {
        finish();
    }

    void handleVideoExit() {
    }

    static class EventReporter {
        void processClick() {
        }

        void processEvent(TrackingEvent event) {
        }

        void processError() {
        }

        void processProgress(float percent) {
        }
    }

    interface VastListener {
        void vastClick();

        void vastStart();

        void vastError(VASTInterstitial.VASTError error);
    }

    static class VastModel {
        VideoClicks getVideoClicks() {
            return new VideoClicks();
        }
    }

    static class VideoClicks {
        String getClickThrough() {
            return null;
        }
    }
}
