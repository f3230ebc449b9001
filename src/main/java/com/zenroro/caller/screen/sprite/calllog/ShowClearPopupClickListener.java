/*
 * Passes taps on the Missed list's clear button to the fragment, which builds and shows the
 * clear-log popup itself.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Opens the clear-log popup; the clicked view is ignored.
 */
class ShowClearPopupClickListener implements View.OnClickListener {
    final MissedCallsListFragment callLogFragment;

    ShowClearPopupClickListener(MissedCallsListFragment callLogFragment) {
        this.callLogFragment = callLogFragment;
    }

    @Override
    public void onClick(View v) {
        callLogFragment.showClearLogPopup();
    }
}
