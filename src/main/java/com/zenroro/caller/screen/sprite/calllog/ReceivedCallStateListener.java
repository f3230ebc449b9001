/*
 * Phone-state listener for CallReceivedScreen: it starts and stops the screen's static call timer
 * as the call state changes, and closes the screen when the call ends.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class ReceivedCallStateListener extends PhoneStateListener { 
	Context context = null;
	final CallReceivedScreen screen;
	public ReceivedCallStateListener(CallReceivedScreen screen,Context context)
	{
		super();
		this.screen=screen;
		this.context=context;
	}
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		// Ringing and any other state change do nothing, and incomingNumber is never read.
		switch (state) {
		// Idle ends the call screen: the timer stops, this listener unregisters itself and the
		// activity finishes. Off-hook starts the timer.
		case TelephonyManager.CALL_STATE_IDLE:
			CallReceivedScreen.callTimer.stop();
			// LISTEN_NONE stops all further callbacks for the listener held in the screen's
			// phoneStateListener field.
			screen.telephonyManager.listen(screen.phoneStateListener, PhoneStateListener.LISTEN_NONE);
			screen.finish();
			break;

		case TelephonyManager.CALL_STATE_OFFHOOK:
			CallReceivedScreen.callTimer.start();
			
			
			break;
			
		}
	}
}
