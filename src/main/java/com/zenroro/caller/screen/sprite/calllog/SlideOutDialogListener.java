/*
 * Closes a dialog with an exit effect: it starts the down animation on the fragment's option
 * holder and dismisses the dialog through DismissDelayRunnable 10 ms later.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class SlideOutDialogListener implements View.OnClickListener {
    final MissedCallsListFragment callLogFragment;
    final Dialog dialog;

    SlideOutDialogListener(MissedCallsListFragment callLogFragment, Dialog dialog) {
        this.callLogFragment = callLogFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final Animation animation = AnimationUtils.loadAnimation(
                callLogFragment.getActivity().getApplicationContext(), R.anim.down);
        callLogFragment.popupOptionLayoutHolder.startAnimation(animation);
        // The dismissal is posted on a new Handler bound to the UI thread's looper, so it runs on
        // that thread after the click returns.
        new Handler().postDelayed(new DismissDelayRunnable(this), 10);
    }
}
