/*
 * Handles the end button of OutgoingCallerScreen. It plays the screen's shared click animation on
 * the button and then calls the screen's endCall.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class EndOutgoingCallClickListener implements View.OnClickListener {
    final OutgoingCallerScreen screen;

    EndOutgoingCallClickListener(final OutgoingCallerScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // The animation starts and the call ends at once, without waiting for the animation.
        v.startAnimation(screen.clickAnimation);
        screen.endCall();
    }
}
