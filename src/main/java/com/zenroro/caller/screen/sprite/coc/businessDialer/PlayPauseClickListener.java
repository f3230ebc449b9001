/*
 * Toggles the static MembersActivity.paused flag and swaps the icon. CallProgressRunnable stops
 * advancing the countdown while the flag is set, and the static flag is shared by every
 * MembersActivity.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.view.View;

import com.zenroro.caller.screen.sprite.calllog.R;

class PlayPauseClickListener implements View.OnClickListener {
    final MembersActivity activity;

    PlayPauseClickListener(MembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(MembersActivity.paused) {
            MembersActivity.paused = false;
            activity.playPauseButton.setImageResource(R.drawable.pause);
        } else {
            MembersActivity.paused = true;
            activity.playPauseButton.setImageResource(R.drawable.play);
        }
    }
}
