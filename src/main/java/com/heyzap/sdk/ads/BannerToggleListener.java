/*
 * Switches the banner test controls when the banner toggle changes. Checking hides the primary and
 * secondary buttons and shows the stop button. Unchecking destroys the current banner through the
 * activity and hides the stop button.
 */
package com.heyzap.sdk.ads;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

class BannerToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MediationTestActivity activity;
    final Button primaryButton;
    final Button secondaryButton;
    final Button stopButton;

    BannerToggleListener(MediationTestActivity activity, Button primaryButton, Button secondaryButton, Button stopButton) {
        this.activity = activity;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.stopButton = stopButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if(checked) {
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.VISIBLE);
        } else {
            // The banner is torn down before the stop button is hidden, so no live banner is left
            // without a stop control.
            activity.destroyBanner();
            stopButton.setVisibility(View.GONE);
        }
    }
}
