// Stand-in for the Heyzap ad SDK (ads never fill): the house-ads manager, which never starts a server connection.
package com.heyzap.house;

import android.content.Context;

public final class Manager {

    private Manager() {
    }

    public static void start(Context context, String appKey) {
    }
}
