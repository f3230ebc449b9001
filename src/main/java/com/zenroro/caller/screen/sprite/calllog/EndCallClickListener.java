/*
 * End-call button on the call screen. It plays the click animation and asks the screen to end the
 * call. It then sends an ordered media-button broadcast of a headset-hook key-down, limited to
 * receivers holding CALL_PRIVILEGED. Finally it resets ContactKeyHelper and stops the static call
 * timer.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

class EndCallClickListener implements View.OnClickListener {
    final CallReceivedScreen screen;
    EndCallClickListener(CallReceivedScreen screen)
    {
    	this.screen=screen;
    }
        public void onClick(View v) {
			v.startAnimation(screen.clickAnimation);
			screen.endCall();
			Intent buttonDown = new Intent(Intent.ACTION_MEDIA_BUTTON);
	         buttonDown.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_HEADSETHOOK));
	         screen.sendOrderedBroadcast(buttonDown, "android.permission.CALL_PRIVILEGED"); 
	         ContactKeyHelper.reset();
	         // callTimer is static, so it is reached through the class rather than through the
	         // screen instance.
	         CallReceivedScreen.callTimer.stop();
		}

	}
