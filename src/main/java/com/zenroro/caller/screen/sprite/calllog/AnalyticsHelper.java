/*
 * Sends one analytics event whose bundle carries a single string, value, stored under the key
 * contentName.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {

    public static void logEvent(String eventName, String contentName, String value, FirebaseAnalytics analytics) {
        Bundle bundle = new Bundle();
        bundle.putString(contentName, value);
        analytics.logEvent(eventName, bundle);
    }
}
