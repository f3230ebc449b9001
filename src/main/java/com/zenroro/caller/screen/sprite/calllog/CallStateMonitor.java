/*
 * Turns line-state changes into service starts for one broadcast. callActive lets the off-hook
 * branch run once per monitor, so repeated off-hook callbacks start nothing more. The number comes
 * from the callback first, then the broadcast's outgoing-call extra, then its incoming-number
 * extra.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.zenroro.caller.screen.sprite.coc.quickbubble.ChatHeadService;

/**
 * Registered by BroadcastReceiver, one for each broadcast, when "quickTool" or "callRecord" is on.
 * When the call is taken (off-hook) it starts the floating bubble (quickTool) and the call
 * recording (callRecord) with the call's number, unless they already run. An idle line ends its
 * listening, except for the monitor of an outgoing call that has not yet reached the line.
 */
class CallStateMonitor extends PhoneStateListener {
	final BroadcastReceiver receiver;
	final Context context;
	final Intent intent;
	boolean callActive;

	CallStateMonitor(BroadcastReceiver receiver, Context context, Intent intent) {
		this.receiver = receiver;
		this.context = context;
		this.intent = intent;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		if (state == TelephonyManager.CALL_STATE_OFFHOOK && !callActive) {
			callActive = true;
			// The line tells the number of a ringing call only; else it is the broadcast's.
			String number = incomingNumber;
			if (number == null || number.length() == 0)
				number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			// If both extras are missing the number stays null; the recording service then uses
			// "Unknown" for it.
			if (number == null)
				number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
			// The bubble takes the text "null" for an unknown number.
			if (receiver.quickTool && !receiver.isServiceRunning(ChatHeadService.class, context))
				context.startService(receiver.chatHeadIntent.putExtra("number", String.valueOf(number)));
			// The intents belong to the receiver, and putExtra changes them in place, so each
			// start carries the latest number.
			if (receiver.callRecord && !receiver.isServiceRunning(CallRecordService.class, context))
				context.startService(receiver.callRecordIntent.putExtra("number", number));
		} else if (state == TelephonyManager.CALL_STATE_IDLE
				&& (callActive || !Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction()))) {
			// An outgoing-call broadcast arrives while the line is still idle, so that first idle
			// is skipped; idle after off-hook, or for any other broadcast, unregisters.
			receiver.telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
		}
	}
}
