/*
 * Reacts to call-state changes for one IncomingCallerScreen by reading and changing that screen's
 * fields directly. An idle line removes the overlay, stops the listening, finishes the screen and
 * drops its bitmaps. The first off-hook state runs only if the screen hasn't answered the call
 * itself. It then either opens CallReceivedScreen or sends a headset-hook key broadcast, followed
 * a second later by DelayedCallButtonLauncher.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

/**
 * Tears down the incoming-call screen when the line goes idle, and on answer routes the same way
 * CallAnswerTask does.
 */
public class IncomingCallStateListener extends PhoneStateListener {
	/**
	 * The screen whose overlay, listener, preferences and views are read and changed here. Its
	 * onCreate fields must be set before the first callback arrives, because both cases
	 * dereference them.
	 */
	final IncomingCallerScreen screen;
	public IncomingCallStateListener(IncomingCallerScreen screen, Context context) {
		this.screen = screen;
		this.context = context;
	}

	Context context;
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		// Only idle and off-hook are handled. A ringing state matches no case and has no effect.
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:

		{
			Log.d("_!IncomingCallerScreen", " = CALL_STATE_IDLE");
			
			
			// removeView is guarded because the overlay may already be gone, for example after
			// DismissCallback.
			try{screen.windowManager.removeView(screen.overlayView);}catch(Exception e){}
			// Stops the screen's call-state listener so later state changes don't repeat this
			// teardown.
			screen.telephonyManager.listen(screen.callStateListener, PhoneStateListener.LISTEN_NONE);
			screen.finish();
		

			// finish() doesn't end this method, so the four images are cleared afterwards to let
			// their bitmaps be reclaimed.
			screen.fullPhotoView.setImageBitmap(null);
			screen.photoView.setImageBitmap(null);
			screen.answerButton.setImageBitmap(null);
			screen.rejectButton.setImageBitmap(null);
			// Cancels the fade-in animation loaded in onCreate, so it doesn't keep running after
			// the screen finishes.
			screen.clickAnimation.cancel();
			System.gc();
			break;
		}
			
			case TelephonyManager.CALL_STATE_OFFHOOK:
                // awaitingOffHook lets the answer routing run once. It is cleared before any step
                // that could throw.
                if(screen.awaitingOffHook)
				{	
					Log.d("_!IncomingCallerScreen", " =  CALL_STATE_OFFHOOK");
					
					try{
					
					screen.awaitingOffHook = false;
					// As in CallAnswerTask, the "offoncallreceived" setting or a per-number hide
					// flag (number without separators) opens CallReceivedScreen.
					screen.settingsPrefs = screen.getSharedPreferences("settings", Context.MODE_PRIVATE);
					// Both lookups default to false, so with neither preference stored the
					// headset-key branch runs.
					boolean useReceivedScreen =  screen.settingsPrefs.getBoolean("offoncallreceived", false);
					screen.hideCallerIdPrefs = screen.getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
					// stripSeparators turns, for example, "555-0100" into "5550100", and that
					// string is the key looked up.
					boolean hideCallerId =  screen.hideCallerIdPrefs.getBoolean(PhoneNumberUtils.stripSeparators(screen.phoneNumber), false);
					if(useReceivedScreen || hideCallerId){
				       Intent CallReceivedScreenStart1 = new Intent(screen, CallReceivedScreen.class);
					    CallReceivedScreenStart1.putExtra("incoming_phone_number", screen.phoneNumber);
					    CallReceivedScreenStart1.putExtra("contactName", screen.contactName);
					    CallReceivedScreenStart1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						CallReceivedScreenStart1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					    screen.startActivity(CallReceivedScreenStart1);
					    // The overlay is removed here as well as in the idle case. The guard
					    // covers it being gone already.
					    try{screen.windowManager.removeView(screen.overlayView);}catch(Exception e){}
						screen.finish();}else{
							Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(
							    Intent.EXTRA_KEY_EVENT,
							    new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
							    );
							// The extra is a single ACTION_UP KEYCODE_HEADSETHOOK event. Only
							// receivers holding CALL_PRIVILEGED get this ordered broadcast.
							screen.sendOrderedBroadcast(intent, "android.permission.CALL_PRIVILEGED");

							// new Handler() needs a Looper on this thread. ACTION_CALL_BUTTON
							// opens one second after the key broadcast.
							Handler handler = new Handler(); 
					        // The runnable is given this listener as its only argument.
					        handler.postDelayed(new DelayedCallButtonLauncher(this), 1000);
					}
		
					}catch(Exception e){}
				}
			break;
		}

		

	}
}
