/*
 * Handles the add-to-existing-contact button. It starts the slide-down animation on the detail
 * layout and, 10 ms later, hands off to AddToContactRunnable.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class AddToContactClickListener implements View.OnClickListener {
    final AddContactDialogClickListener host;
    final Dialog dialog;

    AddToContactClickListener(AddContactDialogClickListener addContactDialogClickListener, Dialog dialog) {
        this.host = addContactDialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view1) {
        Animation slideDown = AnimationUtils.loadAnimation(this.host.activity.getApplicationContext(), R.anim.down);
        this.host.activity.detailLayout.startAnimation(slideDown);
        // A new Handler binds to the calling thread's looper, which is the UI thread for a click,
        // so the runnable runs there.
        new Handler().postDelayed(new AddToContactRunnable(this), 10L);
    }
}
