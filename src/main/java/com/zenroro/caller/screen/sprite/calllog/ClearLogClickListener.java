/*
 * Handles the clear-log button. It deletes call-log entries through CallLogClearer and plays the
 * down animation on the fragment's option holder. It then posts ClearLogRefreshRunnable 10 ms
 * later to close the dialog and reload the list.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ClearLogClickListener implements View.OnClickListener {
    final MissedCallsListFragment callLogFragment;
    final Dialog dialog;

    ClearLogClickListener(MissedCallsListFragment callLogFragment, Dialog dialog) {
        this.callLogFragment = callLogFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CallLogClearer callLogClearer = new CallLogClearer();
        callLogClearer.clearCallLog(callLogFragment.getActivity().getBaseContext().getContentResolver(), null);

        final Animation animation = AnimationUtils.loadAnimation(
                callLogFragment.getActivity().getApplicationContext(), R.anim.down);
        callLogFragment.popupOptionLayoutHolder.startAnimation(animation);
        // The runnable keeps this listener so it can reach the dialog and the fragment. The delay
        // lets the animation start first.
        new Handler().postDelayed(new ClearLogRefreshRunnable(this), 10);
    }
}
