/*
 * Saves a network's disabled flag through MediationTestActivityDisabledNetworks when its row
 * checkbox is clicked.
 */
package com.heyzap.sdk.ads;

import android.view.View;
import android.widget.CheckBox;

class NetworkDisableClickListener implements View.OnClickListener {
    final NetworkListAdapter adapter;
    final String networkName;

    NetworkDisableClickListener(NetworkListAdapter adapter, String networkName) {
        this.adapter = adapter;
        this.networkName = networkName;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes this listener is attached only to a CheckBox.
        CheckBox checkBox = (CheckBox) v;

        // CompoundButton toggles before the click listener runs, so an unchecked box means the
        // network should be disabled.
        boolean isNetworkDisabled = !checkBox.isChecked();

        MediationTestActivityDisabledNetworks.disableNetwork(adapter.context, networkName, isNetworkDisabled);
    }
}
