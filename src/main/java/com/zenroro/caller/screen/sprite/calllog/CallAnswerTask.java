/*
 * Answers an incoming call and then moves on from the incoming-call screen. It first tries the API
 * 23 answer path and a shell headset-hook key event; if either throws, it broadcasts headset
 * button presses instead. Afterwards a global preference and a per-number preference decide the
 * next step. It either opens CallReceivedScreen at once or posts CallButtonLauncher one second
 * later. On both paths the overlay view is removed and the screen finished.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.view.KeyEvent;
import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

class CallAnswerTask implements Runnable {
	final IncomingCallerScreen screen;
	CallAnswerTask(IncomingCallerScreen screen) {
		this.screen = screen;
	}
	public void run(){
		try {
			ContactKeyHelper.prepareForAnswer();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				screen.answerCallApi23();

			// Sends the headset-hook key through the input shell command; an exception here or
			// earlier falls through to the broadcast fallback.
			String keyCommand = "input keyevent " + Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK);
			Runtime.getRuntime().exec(keyCommand);
		} catch (Exception ex) {
			ex.printStackTrace();
			// fall back to simulated headset button presses
			try {
				Intent downhook = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(
				    Intent.EXTRA_KEY_EVENT,
				    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)
				    );
				screen.sendOrderedBroadcast(downhook, null);
				
				// A second down event is followed by an up event, both limited to receivers
				// holding CALL_PRIVILEGED.
				Intent hookDownIntent = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(
					    Intent.EXTRA_KEY_EVENT,
					    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));

				Intent hookUpIntent = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(
					Intent.EXTRA_KEY_EVENT,
					new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
				screen.sendOrderedBroadcast(hookDownIntent, "android.permission.CALL_PRIVILEGED");
				screen.sendOrderedBroadcast(hookUpIntent, "android.permission.CALL_PRIVILEGED");
			} catch (Exception exx) {
				exx.printStackTrace();
			}	             
 
		}
		screen.settingsPrefs = screen.getSharedPreferences("settings", Context.MODE_PRIVATE);
		boolean useReceivedScreen =  screen.settingsPrefs.getBoolean("offoncallreceived", false);
		screen.hideCallerIdPrefs = screen.getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
		// The hidden flag is keyed by the number with separators stripped, so differently
		// formatted forms of one number share one entry.
		boolean hideCallerId =  screen.hideCallerIdPrefs.getBoolean(PhoneNumberUtils.stripSeparators(screen.phoneNumber), false);
		if(useReceivedScreen || hideCallerId){
       Intent CallReceivedScreenStart1 = new Intent(screen, CallReceivedScreen.class);
	    CallReceivedScreenStart1.putExtra("incoming_phone_number", screen.phoneNumber);
	    CallReceivedScreenStart1.putExtra("contactName", screen.contactName);
	    CallReceivedScreenStart1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		CallReceivedScreenStart1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    screen.startActivity(CallReceivedScreenStart1);
	    // The overlay is removed before finishing so the view does not stay attached to the window
	    // manager after the activity closes.
	    screen.windowManager.removeView(screen.overlayView);
		screen.finish();}else{
				Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(
				    Intent.EXTRA_KEY_EVENT,
				    new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
				    );
				screen.sendOrderedBroadcast(intent, "android.permission.CALL_PRIVILEGED");

				Handler handler = new Handler(); 
		        // Waits one second after the up event before CallButtonLauncher opens the call
		        // screen and tears this one down.
		        handler.postDelayed(new CallButtonLauncher(this), 1000);
		}
	
	}
}
