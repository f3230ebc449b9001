/*
 * Forwards companion endcard events to the VAST activity: closing dismisses it, ready does
 * nothing, and clicks are reported.
 */
package com.heyzap.sdk.ads;

import com.heyzap.common.vast.endcard.CompanionView;
import com.heyzap.common.vast.model.VASTCompanion;

class CompanionClickListener implements CompanionView.Listener {
    final VASTActivity activity;
    final VASTCompanion companion;

    CompanionClickListener(VASTActivity activity, VASTCompanion companion) {
        this.activity = activity;
        this.companion = companion;
    }

    @Override
    public void onClose() {
        activity.dismiss();
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onClick(boolean userInitiated) {
        // The click-through URL opens only for user-initiated clicks, but every click is still
        // counted and passed to the listener.
        if(userInitiated) {
            String clickThrough = companion.getClickThroughUrl();
            activity.loadUrl(clickThrough);
        }
        activity.eventReporter.processClick();
        activity.listener.vastClick();
    }
}
