package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Opens the contact popup; the clicked view is ignored.
 */
class ShowClearPopupClickListener implements View.OnClickListener {
    final CallLogFragment2 callLogFragment;

    ShowClearPopupClickListener(CallLogFragment2 callLogFragment) {
        this.callLogFragment = callLogFragment;
    }

    @Override
    public void onClick(View v) {
        callLogFragment.showContactPopup();
    }
}
