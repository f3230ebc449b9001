/*
 * Switches the banner test controls when the panel toggle changes. Checking hides the primary and
 * secondary buttons and shows the stop button and the panel layout. Unchecking hides only the stop
 * button and the panel, so the primary and secondary buttons stay hidden until something else
 * shows them again.
 */
package com.heyzap.sdk.ads;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

class BannerPanelToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MediationTestActivity activity;
    final Button primaryButton;
    final Button secondaryButton;
    final Button stopButton;
    final LinearLayout panelLayout;

    BannerPanelToggleListener(MediationTestActivity activity, Button primaryButton, Button secondaryButton, Button stopButton, LinearLayout panelLayout) {
        this.activity = activity;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.stopButton = stopButton;
        this.panelLayout = panelLayout;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if(checked) {
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.VISIBLE);
            panelLayout.setVisibility(View.VISIBLE);
        } else {
            // Unlike BannerToggleListener, unchecking here does not destroy the banner; it only
            // hides controls.
            stopButton.setVisibility(View.GONE);
            panelLayout.setVisibility(View.GONE);
        }
    }
}
