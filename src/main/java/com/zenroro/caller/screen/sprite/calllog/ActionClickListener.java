package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Opens the contact popup; the clicked view is ignored.
 */
class ActionClickListener implements View.OnClickListener {
    final CallLogFragment2 callLogFragment;

    ActionClickListener(CallLogFragment2 callLogFragment) {
        this.callLogFragment = callLogFragment;
    }

    @Override
    public void onClick(View v) {
        callLogFragment.showContactPopup();
    }
}
