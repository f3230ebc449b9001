package com.zenroro.caller.screen.sprite.calllog;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Handles the popup's create-contact button by starting the slide-down animation on the popup
 * panel. It then schedules CreateContactRunnable2 10 ms later, which opens the app's own
 * new-contact screen.
 */
class CreateContactClickListener2 implements View.OnClickListener {

    final AddContactClickListener2 parent;
    final Dialog dialog;

    CreateContactClickListener2(AddContactClickListener2 parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Animation slide = AnimationUtils.loadAnimation(
                parent.owner.getActivity().getApplicationContext(),
                R.anim.down);

        parent.owner.speedDialLayout.startAnimation(slide);

        // The Handler and runnable replace whatever the fragment held. The 10 ms delay runs the
        // dismissal after the animation has started.
        parent.owner.handler = new Handler();
        parent.owner.delayedRunnable = new CreateContactRunnable2(CreateContactClickListener2.this);
        parent.owner.handler.postDelayed(parent.owner.delayedRunnable, 10);
    }
}
