/*
 * Reacts to outgoing-call and phone-state broadcasts, using switches read again from the settings
 * preferences on every receive. Outgoing calls are cancelled when there is no SIM or under child
 * lock, otherwise passed on, and may open a delayed outgoing screen. Incoming numbers can be
 * blocked, or shown on a delayed incoming screen. The launchers and the call-state monitor receive
 * this receiver, so the fields set in onReceive are the state they see. When the call state turns
 * idle, the chat-head and recording services are stopped.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;
import com.zenroro.caller.screen.sprite.coc.quickbubble.ChatHeadService;

public class BroadcastReceiver extends android.content.BroadcastReceiver {
	private String incomingNumber;
	private String phoneNumber;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	Boolean offOnOutgoing;
	Boolean offOnIncoming;
	Boolean hideId;
	Boolean blockId;
	Boolean childLock;
	Boolean childLockPassed;
	Boolean hideAllId;
	Boolean realIdService;
	Boolean quickTool;
	Boolean callRecord;
	int outgoingDelay;
	int incomingDelay;
	static int sequence;
	boolean hideCallerIdActive;
	boolean keyguardLocked=true;
	TelephonyManager telephonyManager;
	CallStateMonitor phoneStateListener;
	Intent chatHeadIntent;
	Intent callRecordIntent;
	int simState;
	boolean callInProgress;

	@Override
	public void onReceive(Context context , Intent intent) {
		
		telephonyManager=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		simState = telephonyManager.getSimState();
		KeyguardManager km=( KeyguardManager ) context.getSystemService(Context.KEYGUARD_SERVICE);
		boolean locked = km.inKeyguardRestrictedInputMode();
		
				
		// Created once per receiver instance and reused; it is registered further down only when
		// quick tool or call recording is on.
		if(phoneStateListener==null)
			phoneStateListener = new CallStateMonitor(this,context,intent);
		
		chatHeadIntent=new Intent(context,ChatHeadService.class);
		callRecordIntent=new Intent(context, CallRecordService.class);


		if (locked) 
			keyguardLocked=true;
		else
			keyguardLocked=false;
		
		prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		offOnOutgoing = prefs.getBoolean("offonoutgoing", false);
		offOnIncoming = prefs.getBoolean("offonincoming", false);
		hideId = prefs.getBoolean("hideid", false);
		blockId = prefs.getBoolean("blockid", false);
		childLock = prefs.getBoolean("childlock", false);
		hideAllId = prefs.getBoolean("hideallid", false);
		realIdService = prefs.getBoolean("real_id_service", false);
		quickTool = prefs.getBoolean("quickTool", false);
		callRecord = prefs.getBoolean("callRecord", false);

		// Reset on each receive; only the child-lock pass path sets it to true.
		childLockPassed = false;
		// Both delays are in milliseconds, 600 and 500 by default.
		outgoingDelay = prefs.getInt("outgoingdelay", 600);
		incomingDelay = prefs.getInt("incomingdelay", 500);
		incomingNumber = intent.getStringExtra("incoming_number");
		phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

		
		 // Any broadcast that is not an outgoing call is handled as a phone-state change in the
		 // else branch.
		 if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL))
			{
				if (simState==TelephonyManager.SIM_STATE_ABSENT) {
					// On this ordered broadcast a null result number cancels the call before it is
					// placed.
					setResultData(null);
					Toast.makeText(context, "Please Insert SIM to Make Call!", Toast.LENGTH_SHORT)
							.show();
				} 
				else 
				{
					
					if (offOnOutgoing)
					{
						// The result data is the number as left by earlier receivers; null means
						// one of them cancelled the call, so no screen is launched.
						String phoneNumberRetrived = getResultData();

						if (phoneNumberRetrived != null) 
						{
							Bundle extras = intent.getExtras();
							if (extras != null) 
							{

							phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
							
							if(phoneNumber.contains("*"))
							{
								
							}
							else
							{
								if(phoneNumber.contentEquals(""))
								Toast.makeText(context, "This call is not Allowed", Toast.LENGTH_LONG).show();
								else
								{
								// Posted on a Handler of the receiving thread and run after
								// outgoingDelay, e.g. 600 ms with the default.
								Runnable delayedExecutionBlock = new OutgoingScreenLauncher(this,context,intent);
								new Handler().postDelayed(delayedExecutionBlock, outgoingDelay);
								}
							}
							
							}
						}
					

					}
					
					if(childLock)
					{
					
						// The flag defaults to true. True cancels the call and opens Childlock
						// with the number, vibrating for 600 ms if that is enabled. False lets
						// this one call through and stores true again, so the next outgoing call
						// is intercepted.
						if(prefs.getBoolean("correct", true)==true)
						{
							setResultData(null);
							Intent childLockIntent = new Intent(context,Childlock.class);
							childLockIntent.putExtra("phoneNo", phoneNumber);
							childLockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
							if (prefs.getBoolean("vibrate", true)==true) {
								Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
								vibrator.vibrate(600);
								
							}
							context.startActivity(childLockIntent);
						}
						else
						{
							prefsEditor.putBoolean("correct",true).commit();
							childLockPassed=true;
							setResultData(phoneNumber);
						}
					
					}
					else
					setResultData(phoneNumber);
                 

				}
			} 
			else
			{

				// A number is blocked only when blocking is on and the settings file holds true
				// under its separator-stripped form, e.g. "555-0100" is looked up as "5550100".
				if (prefs.getBoolean(PhoneNumberUtils.stripSeparators(incomingNumber),false)&&blockId) 
				{
					
					try {
						
						ContactKeyHelper.blockCall();
					}
					catch (Exception e) {
						e.printStackTrace();
					}

				} 
				else 
				{
					

					// From here prefs points at the hidecallerid file; a true entry under the
					// stripped number marks that caller as hidden.
					prefs = context.getSharedPreferences("hidecallerid",
							Context.MODE_MULTI_PROCESS);
					hideCallerIdActive = prefs.getBoolean(
							PhoneNumberUtils.stripSeparators(incomingNumber),
							false);
					// Hiding all IDs, or this caller's ID, marks the call hidden and forces
					// keyguardLocked to true for the launchers that read it.
					if (hideAllId||hideCallerIdActive) 
					{
						hideCallerIdActive=true;
						keyguardLocked=true;
					}
					Bundle extras = intent.getExtras();
					if (extras != null) 
					{
						String state = extras.getString(TelephonyManager.EXTRA_STATE);

						if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) 
						{
							String ringingNumber = extras.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);

							// With the incoming screen enabled it opens for every ringing call;
							// otherwise it opens only when this caller is hidden and hide-ID is
							// on.
							if (offOnIncoming) 
							{
								Runnable delayedExecutionBlock = new IncomingScreenLauncher(this,context,ringingNumber);
								new Handler().postDelayed(delayedExecutionBlock, incomingDelay);

							} 
							else 
							{
								if (hideCallerIdActive && hideId)
								{
									Runnable delayedExecutionBlock = new IncomingScreenLauncher(this,context,ringingNumber);
									new Handler().postDelayed(delayedExecutionBlock, incomingDelay);
									
								}

							}

						}

					}

				}	
			}
		
		// Call-state listening is registered only when quick tool or call recording is on.
		if(quickTool||callRecord)	
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		
		String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		
		// Idle means no call is active, so whichever of the two services is running is stopped.
		if(TelephonyManager.EXTRA_STATE_IDLE.equals(stateStr))
		{
			
			if(isServiceRunning(ChatHeadService.class, context))
				context.stopService(chatHeadIntent);
			if(isServiceRunning(CallRecordService.class, context))
				context.stopService(callRecordIntent);
			
		}


	}
	
	/**
	 * Scans the running services reported by ActivityManager and matches them by fully qualified
	 * class name; returns false when none matches.
	 */
	final boolean isServiceRunning(Class<?> serviceClass,Context context) 
	{
	    ActivityManager manager =  (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) 
	    {
	        if (serviceClass.getName().equals(service.service.getClassName())) 
	        {
	            return true;
	        }
	    }
	    return false;
	}

}
