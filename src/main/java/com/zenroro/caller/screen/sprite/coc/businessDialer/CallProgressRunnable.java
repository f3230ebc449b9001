/*
 * Drives the circular countdown between calls, using counters held on MembersActivity and shared
 * with CallCompletionReceiver, which posts it. Each run advances the counters by one tick unless
 * paused. It then either resets at WAIT_MILLIS or redraws and reposts itself on activity.handler
 * while BusinessCallService runs.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import com.zenroro.caller.screen.sprite.calllog.R;

class CallProgressRunnable implements Runnable {
    final MembersActivity activity;
    CallProgressRunnable(MembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(!MembersActivity.paused) {
            activity.progressMillis += BusinessCallService.TICK_MILLIS;
            // 3.6 degrees is one hundredth of 360, so the arc fills after 100 unpaused ticks.
            activity.progressDegrees += 3.6f;
        }
        // While paused the counters stand still, so the runnable keeps reposting without
        // advancing. The reset needs the counter to land exactly on WAIT_MILLIS.
        if(activity.progressMillis == BusinessCallService.WAIT_MILLIS) {
            activity.progressMillis = 0;
            activity.progressDegrees = 0;
            activity.progressBar.setProgress(360);
            activity.progressBar.setEnabled(false);
            activity.playPauseButton.setImageResource(R.drawable.play);
        } else {
            // Once the service has stopped, the runnable does not repost, and the loop ends until
            // the receiver posts it again.
            if(MembersActivity.isServiceRunning(activity, BusinessCallService.class, activity.getApplicationContext())) {
                activity.progressBar.setProgress((int) activity.progressDegrees);
                activity.handler.postDelayed(this, BusinessCallService.TICK_MILLIS);
            }
        }
    }
}
