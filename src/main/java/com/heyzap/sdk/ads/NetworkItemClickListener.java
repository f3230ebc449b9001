/*
 * Opens the secondary screen for the tapped row by passing that position's network name from the
 * adapter to makeSecondaryUI.
 */
package com.heyzap.sdk.ads;

import android.view.View;
import android.widget.AdapterView;

// Click a network to enter "Second View"
class NetworkItemClickListener implements AdapterView.OnItemClickListener {
    final MediationTestActivity activity;
    final NetworkListAdapter adapter;

    NetworkItemClickListener(MediationTestActivity activity, NetworkListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.makeSecondaryUI(adapter.getItem(i));
    }
}
