/*
 * Speaker toggle on the call screen. It reads AudioManager's speakerphone state and sets the
 * opposite, then shows the theme's "speakerhover" image when on or "speaker" when off.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

class SpeakerClickListener implements View.OnClickListener{
    final CallReceivedScreen screen;
    SpeakerClickListener(CallReceivedScreen screen)
    {
    	this.screen=screen;
    }
    public void onClick(View v) {
		AudioManager audioManager = (AudioManager) screen
				.getSystemService(Context.AUDIO_SERVICE);

		// The branch follows the live system state, so a speaker already turned on elsewhere, e.g.
		// by CallRecorder while recording, is turned off by the next tap; both branches set
		// MODE_IN_CALL first.
		if (!audioManager.isSpeakerphoneOn()) {

			audioManager.setMode(AudioManager.MODE_IN_CALL);
			audioManager.setSpeakerphoneOn(true);

			screen.speakerButton.setImageDrawable(screen.themeProvider
					.getDrawable("speakerhover", screen.resources));

		} else {

			audioManager.setMode(AudioManager.MODE_IN_CALL);
			audioManager.setSpeakerphoneOn(false);
			screen.speakerButton.setImageDrawable(screen.themeProvider
					.getDrawable("speaker", screen.resources));

		}
	}

}
