/*
 * Runnable that starts IncomingCallerScreen for one number, copying the receiver's hidden and
 * locked flags into the launch extras.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.Intent;

/**
 * Posted by BroadcastReceiver when a call rings: after the "incomingdelay" it opens
 * IncomingCallerScreen over the phone's own call screen.
 */
class IncomingScreenLauncher implements Runnable {
	final BroadcastReceiver receiver;
	final Context context;
	final String number;

	IncomingScreenLauncher(BroadcastReceiver receiver, Context context, String number) {
		this.receiver = receiver;
		this.context = context;
		this.number = number;
	}

	@Override
	public void run() {
		Intent screen = new Intent(context, IncomingCallerScreen.class);
		screen.putExtra("number", number);
		// The flags are read when run() executes, not when the runnable is posted, so a change
		// during the delay reaches the screen.
		screen.putExtra("hidden", receiver.hideCallerIdActive);
		screen.putExtra("locked", receiver.keyguardLocked);
		// NEW_TASK is required when starting an activity from a context that is not an activity.
		screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(screen);
	}
}
