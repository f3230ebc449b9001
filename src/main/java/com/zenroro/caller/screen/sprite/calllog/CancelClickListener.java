/*
 * Cancel handler for AddNewContactActivity. Nothing entered is kept, because finish runs without
 * any save, and the exit uses the bottom-popup dismiss animation.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Leaves the new-contact screen without saving, after the interstitial.
 */
class CancelClickListener implements View.OnClickListener {

    final AddNewContactActivity activity;

    CancelClickListener(AddNewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showInterstitialAd();
        activity.finish();
        activity.overridePendingTransition(R.anim.hold, R.anim.bottom_popup_dialog_exit);
    }
}
