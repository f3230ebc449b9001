// Stand-in for the Heyzap ad SDK: the video ad screen for the SDK's own ad, the app's own store page. No video can
// be played and no tracking server reached: a plain player counts a five-second play and the tracking events are
// logged. After the play or a skip the end card shows.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.heyzap.common.vast.VASTInterstitial;
import com.heyzap.common.vast.endcard.CompanionView;
import com.heyzap.common.vast.model.TrackingEvent;
import com.heyzap.common.vast.model.VASTCompanion;
import com.heyzap.house.abstr.AbstractActivity;
import com.heyzap.internal.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class VASTActivity extends Activity {
    private static final int DURATION = 5000;
    final AtomicBoolean completed = new AtomicBoolean(false);
    final EventReporter eventReporter = new EventReporter();
    final VastListener listener = new VastListener();
    VastModel model;
    private VASTCompanion companion;
    private final Handler handler = new Handler();
    private int position;
    private AbstractActivity.AdActionListener player;

    /**
     * Each tick reports progress once a second, and each report is counted time, not video played:
     * positions 0, 1000, … 5000 give 0, 20, … 100 percent. At 5000 the play is reported as
     * completed and no further tick is posted, about five seconds after onCreate.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            player.progress(position, position * 100f / DURATION);
            if (position >= DURATION) {
                player.completed();
            } else {
                position += 1000;
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String storePage = "market://details?id=" + getPackageName();
        model = new VastModel(storePage);
        companion = new VASTCompanion(storePage);
        player = new VastActionListener(this);
        FrameLayout video = new FrameLayout(this);
        video.setBackgroundColor(Color.BLACK);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                player.click();
            }
        });
        Button skip = new Button(this);
        skip.setText("Skip");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                player.skip(position);
            }
        });
        video.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setContentView(video);
        handler.post(tick);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    void loadUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    void dismiss() {
        finish();
    }

    void handleVideoExit() {
        handler.removeCallbacks(tick);
        setContentView(new CompanionView(this, getApplicationInfo().loadLabel(getPackageManager()),
                new CompanionClickListener(this, companion)));
    }

    static class EventReporter {
        void processClick() {
            Logger.debug("VAST tracking: click");
        }

        void processEvent(TrackingEvent event) {
            Logger.debug("VAST tracking: " + event);
        }

        void processError() {
            Logger.debug("VAST tracking: error");
        }

        void processProgress(float percent) {
            Logger.debug("VAST tracking: progress " + percent);
        }
    }

    static class VastListener {
        void vastClick() {
            Logger.debug("VAST ad clicked");
        }

        void vastStart() {
            Logger.debug("VAST ad started");
        }

        void vastError(VASTInterstitial.VASTError error) {
            Logger.debug("VAST ad failed: " + error);
        }
    }

    static class VastModel {
        private final String clickThrough;

        VastModel(String clickThrough) {
            this.clickThrough = clickThrough;
        }

        VideoClicks getVideoClicks() {
            return new VideoClicks(clickThrough);
        }
    }

    static class VideoClicks {
        private final String clickThrough;

        VideoClicks(String clickThrough) {
            this.clickThrough = clickThrough;
        }

        String getClickThrough() {
            return clickThrough;
        }
    }
}
