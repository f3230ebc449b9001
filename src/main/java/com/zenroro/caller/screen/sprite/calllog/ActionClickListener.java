package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Opens the contact popup; the clicked view is ignored.
 */
class ActionClickListener implements View.OnClickListener {
    final MissedCallsListFragment callLogFragment;

    ActionClickListener(MissedCallsListFragment callLogFragment) {
        this.callLogFragment = callLogFragment;
    }

    @Override
    public void onClick(View v) {
        callLogFragment.showClearLogPopup();
    }
}
