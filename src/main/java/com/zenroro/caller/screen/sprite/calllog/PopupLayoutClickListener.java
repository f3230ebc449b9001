/*
 * Handles a tap on the popup's backdrop layout by starting the slide-down animation on the panel.
 * It then schedules PopupDismissRunnable 10 ms later, so a tap outside the buttons closes the
 * popup like cancel.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class PopupLayoutClickListener implements View.OnClickListener {

    final AddContactClickListener2 parent;
    final Dialog dialog;

    PopupLayoutClickListener(AddContactClickListener2 parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Animation slide = AnimationUtils.loadAnimation(
                parent.owner.getActivity().getApplicationContext(),
                R.anim.down);

        parent.owner.speedDialLayout.startAnimation(slide);

        // The Handler and runnable overwrite the fragment's fields. The brief delay lets the
        // animation start before the dialog goes away.
        parent.owner.handler = new Handler();
        parent.owner.delayedRunnable = new PopupDismissRunnable(PopupLayoutClickListener.this);
        parent.owner.handler.postDelayed(parent.owner.delayedRunnable, 10);
    }
}
