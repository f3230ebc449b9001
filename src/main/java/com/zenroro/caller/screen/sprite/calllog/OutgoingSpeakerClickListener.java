/*
 * Speakerphone toggle for the outgoing call screen. It flips AudioManager's speakerphone state and
 * swaps the themed icon, showing speakerhover when the speaker is switched on and speaker when it
 * is switched off.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

class OutgoingSpeakerClickListener implements View.OnClickListener {

  final OutgoingCallerScreen screen;

  OutgoingSpeakerClickListener(final OutgoingCallerScreen screen) {
    this.screen = screen;
  }

  public void onClick(final View v) {
    final AudioManager audioManager = (AudioManager) screen
        .getSystemService(Context.AUDIO_SERVICE);
    // Follows the system speakerphone state. In-call mode is set before each switch, and the
    // speakerhover icon means the speaker is on.
    if (audioManager.isSpeakerphoneOn() == false) {
      // The mode is set before the switch in both branches, and unlike the mute toggle there is no
      // reset to normal first.
      audioManager.setMode(AudioManager.MODE_IN_CALL);
      audioManager.setSpeakerphoneOn(true);
      screen.speakerButton.setImageDrawable(screen.themeManager.getDrawable("speakerhover", screen.themeResources));
    } else {
      audioManager.setMode(AudioManager.MODE_IN_CALL);
      audioManager.setSpeakerphoneOn(false);
      screen.speakerButton.setImageDrawable(screen.themeManager.getDrawable("speaker", screen.themeResources));
    }
  }
}
