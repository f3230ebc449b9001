/*
 * Starts the CALL_BUTTON intent from OutgoingCallerScreen on click, which opens the dialer, and
 * swaps the default transition for the left-slide pair.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.view.View;

class OpenDialerFromCallListener implements View.OnClickListener {

  final OutgoingCallerScreen screen;

  OpenDialerFromCallListener(final OutgoingCallerScreen screen) {
    this.screen = screen;
  }

  public void onClick(final View v) {
    final Intent i = new Intent("android.intent.action.CALL_BUTTON");
    screen.startActivity(i);
    screen.overridePendingTransition(R.anim.trans_left_in,
        R.anim.trans_left_out);
  }
}
