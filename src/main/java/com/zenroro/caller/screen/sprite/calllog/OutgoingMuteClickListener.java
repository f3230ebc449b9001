/*
 * Mute toggle for the outgoing call screen. It switches the microphone through AudioManager and
 * swaps the themed icon to match. The branch is chosen from isMicrophoneMute, so a mute change
 * made elsewhere is respected on the next tap. The icon only changes on a tap, though, so it can
 * disagree with the real state until then.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

class OutgoingMuteClickListener implements View.OnClickListener {
    final OutgoingCallerScreen screen;

    OutgoingMuteClickListener(final OutgoingCallerScreen screen) {
        this.screen = screen;
    }

    public void onClick(final View v) {
        final AudioManager audioManager = (AudioManager) screen
                .getSystemService(Context.AUDIO_SERVICE);
        // The mode is reset to normal before the toggle and set back to in-call in both branches.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // Follows the system mute state rather than a stored flag. The mutehover icon means muted,
        // and mutebutton means unmuted.
        if (audioManager.isMicrophoneMute() == false) {
            audioManager.setMicrophoneMute(true);
            audioManager.setMode(AudioManager.MODE_IN_CALL);

            screen.muteButton.setImageDrawable(screen.themeManager.getDrawable("mutehover", screen.themeResources));
        } else {
            audioManager.setMicrophoneMute(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);

            screen.muteButton.setImageDrawable(screen.themeManager.getDrawable("mutebutton", screen.themeResources));
        }
    }
}
