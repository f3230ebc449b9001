/*
 * Runs a background check for whether the device has two SIM slots and records the result in the
 * settings preferences. From API 22 it reads the maximum active subscription count. On older
 * releases it tries a series of per-slot device ID methods through PhoneAccountHelper until one
 * pair succeeds. doInBackground only fills the two ID fields, and onPostExecute writes the
 * dual-SIM flags when the second one is set.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

class DualSimDetector extends AsyncTask {
	Context context;
	/**
	 * Only whether these fields are null matters to onPostExecute: a non-null deviceId2 means a
	 * second slot was found.
	 */
	String deviceId1 = null;
	String deviceId2 = null;
	final PhoneAccountHelper simHelper;
	
	public DualSimDetector(PhoneAccountHelper simHelper, Context context) {
		this.simHelper = simHelper;
		this.context = context;
	}
	@Override
	protected Object doInBackground(Object[] params) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if(Build.VERSION.SDK_INT>21)
		{
			try{
				SubscriptionManager localSubscriptionManager = SubscriptionManager.from(context);
				int maxSubscriptionCount = localSubscriptionManager.getActiveSubscriptionInfoCountMax();
				// Counts other than 1 or 2 leave both fields null, so no dual flags are written; a
				// swallowed exception has the same result.
				if(maxSubscriptionCount == 1)
				deviceId1 = "notNull";
				else if(maxSubscriptionCount == 2)
				{
					deviceId1 = "notNull";
					deviceId2 = "notNull";
				}
			}
			catch(Exception e){}
		}
		else
		{
			    deviceId1 = telephonyManager.getDeviceId();
			    deviceId2 = null;
					
					// try the vendor-specific telephony methods one after another
					try {
						// A SimAccessException from either call moves on to the next method name;
						// deviceId2 is only set when a slot 1 call returns without throwing.
						deviceId1 = simHelper.invokeSubscriptionMethod(context, "getDeviceId", 0);
						deviceId2 = simHelper.invokeSubscriptionMethod(context, "getDeviceId", 1);
						
					} catch (SimAccessException e) {
						e.printStackTrace();
						try {
							deviceId1 = simHelper.invokeSubscriptionMethod(context, "getDeviceIdGemini", 0);
							deviceId2 = simHelper.invokeSubscriptionMethod(context, "getDeviceIdGemini", 1);
							
						} catch (SimAccessException e1) {
							e1.printStackTrace();
							try {
								deviceId1 = simHelper.invokeSubscriptionMethod(context, "getDeviceIdDs", 0);
								deviceId2 = simHelper.invokeSubscriptionMethod(context, "getDeviceIdDs", 1);
								
							} catch (SimAccessException e2) {
								e2.printStackTrace();
								try {
									deviceId1 = simHelper.invokeSubscriptionMethod(context, "getSimSerialNumberGemini", 0);
									deviceId2 = simHelper.invokeSubscriptionMethod(context, "getSimSerialNumberGemini", 1);
									
								} catch (SimAccessException e3) {
									// If all four method names fail, deviceId2 stays null and the
									// device is treated as single-SIM.
									e3.printStackTrace();
									
								}
							}
						}
					}
				}
	
	return null;
}
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if(deviceId2 != null)
		{
			// Nothing is written when no second slot is found, so earlier values of these keys
			// stay as they are.
			SharedPreferences sharedPreferencesSettings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
			SharedPreferences.Editor editorSettings = sharedPreferencesSettings.edit();
			editorSettings.putBoolean("mobile_is_dual", true);
			editorSettings.putBoolean("offondualsimservice", true);
			editorSettings.commit();
		}
	}
	}
