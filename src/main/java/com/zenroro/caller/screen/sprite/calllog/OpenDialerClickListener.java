/*
 * Opens the system dialer on click by starting a CALL_BUTTON intent from OutgoingCallerScreen,
 * then applies a left-slide transition in place of the default.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.view.View;

class OpenDialerClickListener implements View.OnClickListener {

  final OutgoingCallerScreen screen;

  OpenDialerClickListener(final OutgoingCallerScreen screen) {
    this.screen = screen;
  }

  public void onClick(final View v) {
    final Intent i = new Intent("android.intent.action.CALL_BUTTON");
    screen.startActivity(i);
    screen.overridePendingTransition(R.anim.trans_left_in,
        R.anim.trans_left_out);
  }
}
