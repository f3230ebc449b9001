/*
 * Handles the create-contact button. It plays the slide-down animation on the detail layout and 10
 * ms later runs CreateContactRunnable, which dismisses the dialog and opens the app's new-contact
 * screen.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class CreateContactClickListener implements View.OnClickListener {
    final AddContactDialogClickListener host;
    final Dialog dialog;

    CreateContactClickListener(AddContactDialogClickListener addContactDialogClickListener, Dialog dialog) {
        this.host = addContactDialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view1) {
        Animation dissmiss = AnimationUtils.loadAnimation(this.host.activity.getApplicationContext(), R.anim.down);
        this.host.activity.detailLayout.startAnimation(dissmiss);
        // The runnable reads the dialog and the activity back through this listener's fields.
        new Handler().postDelayed(new CreateContactRunnable(this), 10L);
    }
}
