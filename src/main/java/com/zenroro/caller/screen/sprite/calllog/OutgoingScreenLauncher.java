/*
 * Runnable that opens OutgoingCallerScreen for the number in the outgoing-call intent. It reads
 * the child-lock flags from the receiver when it runs, not when it is posted.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.Intent;

/**
 * Posted by BroadcastReceiver for an outgoing call: after the "outgoingdelay" it opens
 * OutgoingCallerScreen, unless the child lock held the call back.
 */
class OutgoingScreenLauncher implements Runnable {
	final BroadcastReceiver receiver;
	final Context context;
	final Intent intent;

	OutgoingScreenLauncher(BroadcastReceiver receiver, Context context, Intent intent) {
		this.receiver = receiver;
		this.context = context;
		this.intent = intent;
	}

	@Override
	public void run() {
		// With the lock on, the screen opens only once childLockPassed is true, and with the lock
		// off it always opens.
		if (receiver.childLock && !receiver.childLockPassed)
			return;
		Intent screen = new Intent(context, OutgoingCallerScreen.class);
		screen.putExtra("number", intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
		// NEW_TASK is needed because the context starting the activity need not be an activity.
		screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(screen);
	}
}
