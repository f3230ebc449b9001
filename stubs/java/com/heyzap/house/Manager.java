// Stand-in for the Heyzap ad SDK: the house-ads manager. Its server can't be reached; once started, the
// SDK's own network answers with plain local ads (the app's own name and icon).
package com.heyzap.house;

import android.content.Context;

public final class Manager {
    private static Context startedContext;

    private Manager() {
    }

    public static void start(Context context, String appKey) {
        startedContext = context;
    }

    /** True once the SDK was started in this context's application. */
    public static boolean isStarted(Context context) {
        return startedContext != null && startedContext == context.getApplicationContext();
    }
}
