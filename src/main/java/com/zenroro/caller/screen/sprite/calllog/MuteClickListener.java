/*
 * Mute toggle on the call screen. It reads the microphone mute state from AudioManager and sets
 * the opposite. The button then shows the theme's "mutehover" image when muted or "mutebutton"
 * when unmuted.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

class MuteClickListener implements View.OnClickListener{
	final CallReceivedScreen screen;
    MuteClickListener(CallReceivedScreen screen)
    {
    	this.screen=screen;
    }
    public void onClick(View v) {
		AudioManager audioManager = (AudioManager) screen
				.getSystemService(Context.AUDIO_SERVICE);
		// The branch follows the live system mute state, not a stored flag; both branches also set
		// MODE_IN_CALL.
		if (!audioManager.isMicrophoneMute()) {
			audioManager.setMicrophoneMute(true);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			screen.muteButton.setImageDrawable(screen.themeProvider
					.getDrawable("mutehover", screen.resources));
		} else {
			audioManager.setMicrophoneMute(false);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			screen.muteButton.setImageDrawable(screen.themeProvider
					.getDrawable("mutebutton", screen.resources));
		}
	}

}
