// Stand-in for the Heyzap ad SDK: the adapter of the SDK's own (house) network, initialised once the SDK is started.
package com.heyzap.sdk.mediation.adapter;

import android.content.Context;

import com.heyzap.house.Manager;
import com.heyzap.mediation.abstr.NetworkAdapter;

public class HeyzapAdapter extends NetworkAdapter {
    private final Context context;

    public HeyzapAdapter(Context context) {
        this.context = context;
    }

    @Override
    public String getCanonicalName() {
        return "heyzap";
    }

    @Override
    public String getMarketingName() {
        return "Heyzap";
    }

    @Override
    public boolean isInitialized() {
        return Manager.isStarted(context);
    }
}
