/*
 * Handles a tap on the dialog's backdrop. It plays the slide-down animation on the detail layout
 * and dismisses the dialog 10 ms later through DialogDismissRunnable, leaving the detail screen
 * open.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class DialogAnimateDismissListener implements View.OnClickListener {
    final AddContactDialogClickListener host;
    final Dialog dialog;

    DialogAnimateDismissListener(AddContactDialogClickListener addContactDialogClickListener, Dialog dialog) {
        this.host = addContactDialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view2) {
        // loadAnimation builds a fresh Animation instance on each tap, using the application
        // context.
        Animation dissmiss = AnimationUtils.loadAnimation(this.host.activity.getApplicationContext(), R.anim.down);
        this.host.activity.detailLayout.startAnimation(dissmiss);
        new Handler().postDelayed(new DialogDismissRunnable(this), 10L);
    }
}
