/*
 * Dual-SIM calling helpers. putPhoneAccountExtra tags a call intent with the phone account of a
 * SIM slot, loadSubscriptions starts DualSimDetector, and invokeSubscriptionMethod calls a
 * TelephonyManager method by name through reflection. The intent extra is put last, so a failure
 * leaves the intent unchanged.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telecom.PhoneAccountHandle;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;

public class PhoneAccountHelper {
    public void putPhoneAccountExtra(Intent intent, int simSlot) {
        // Only above API 20; on older versions the intent is left as it is.
        if (Build.VERSION.SDK_INT > 20) {
            try {
                // Resolves the subscription id of the SIM slot through the hidden getSubId method
                Method method = SubscriptionManager.class.getDeclaredMethod(
                        "getSubId", int.class);
                method.setAccessible(true);
                // The method is static, so the receiver passed to invoke is ignored. The result is
                // taken as a long array and its first element is used, so a slot that returns [3]
                // gives the account id "3".
                long[] tempSubID = (long[]) method.invoke(
                        SubscriptionManager.class, simSlot);
                long subID = tempSubID[0];

                // The handle pairs the telephony connection service component with the
                // subscription id as text and is put under the telecom phone account handle extra.
                ComponentName componentName = new ComponentName("com.android.phone", "com.android.services.telephony.TelephonyConnectionService");
                PhoneAccountHandle phoneAccountHandle = new PhoneAccountHandle(
                        componentName, String.valueOf(subID));
                intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE",
                        phoneAccountHandle);

            } catch (Exception e) {
                // Any failure, including a missing method or a result of another type, is only
                // logged, and the intent gets no account extra.
                Log.e("_!Fail", " " + e);
            }
        }
    }

    public void loadSubscriptions(Context context) {
        // DualSimDetector runs asynchronously with this helper and the given context.
        new DualSimDetector(this, context).execute();
    }

    /**
     * Calls the TelephonyManager method named methodName with one int argument and returns its result as
     * text, or null when it returns null. Any reflection failure becomes SimAccessException.
     */
    final String invokeSubscriptionMethod(Context context, String methodName, int simSlot) throws SimAccessException {
        TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String value = null;
        try {
            // Looks up the manager's runtime class. getMethod finds public methods only, including
            // inherited ones, that take one int.
            Class class1 = Class.forName(telephonymanager.getClass().getName());
            Method methodToCall = class1.getMethod(methodName, new Class[]{
                    Integer.TYPE
            });
            // simSlot is boxed to Integer to match the int parameter.
            Object tempValue = methodToCall.invoke(telephonymanager, simSlot);

            if (tempValue != null) {
                value = tempValue.toString();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new SimAccessException(this, methodName);
        }
        return value;
    }

}
