/*
 * Makes the primary and secondary buttons visible when the toggle is checked.
 */
package com.heyzap.sdk.ads;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

class ToggleButtonsListener implements CompoundButton.OnCheckedChangeListener {
    final MediationTestActivity activity;
    final Button primaryButton;
    final Button secondaryButton;

    ToggleButtonsListener(MediationTestActivity activity, Button primaryButton, Button secondaryButton) {
        this.activity = activity;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Only the checked state is handled; unchecking leaves the buttons as they are, and other
        // listeners such as BannerToggleListener hide them.
        if(checked) {
            primaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.VISIBLE);
        }
    }
}
