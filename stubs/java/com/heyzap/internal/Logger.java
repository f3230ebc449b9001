// Stand-in for the Heyzap ad SDK: its logger, which writes to android.util.Log.
package com.heyzap.internal;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Heyzap";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void trace(Throwable error) {
        Log.w(TAG, error);
    }
}
