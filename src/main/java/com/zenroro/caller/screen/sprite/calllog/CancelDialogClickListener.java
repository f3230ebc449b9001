/*
 * Handles the add-contact dialog's Cancel button. It plays the slide-down animation on the detail
 * layout, then dismisses the dialog 10 ms later through CancelDialogRunnable.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class CancelDialogClickListener implements View.OnClickListener {
    final AddContactDialogClickListener host;
    final Dialog dialog;

    CancelDialogClickListener(AddContactDialogClickListener addContactDialogClickListener, Dialog dialog) {
        this.host = addContactDialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view1) {
        Animation dissmiss = AnimationUtils.loadAnimation(this.host.activity.getApplicationContext(), R.anim.down);
        this.host.activity.detailLayout.startAnimation(dissmiss);
        // Only the dialog goes away. The detail activity stays open, unlike on the create and
        // add-to-contact paths.
        new Handler().postDelayed(new CancelDialogRunnable(this), 10L);
    }
}
