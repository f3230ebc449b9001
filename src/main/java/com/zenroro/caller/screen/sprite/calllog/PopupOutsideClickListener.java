/*
 * Closes the clear-log dialog in two steps. onClick starts the panel's down animation and posts
 * this same object as a Runnable. run then dismisses the dialog. Subclasses hook into either step
 * and call super to keep the closing.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Tap beside the clear-log panel: slides the panel down and dismisses the dialog 10 ms later.
 */
class PopupOutsideClickListener implements View.OnClickListener, Runnable {
    final CalllogListFragment fragment;
    final Dialog dialog;

    PopupOutsideClickListener(CalllogListFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.popLayout.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.down));
        // new Handler() binds to the calling thread's looper, which is the UI thread for a click,
        // so run and the dismiss happen there too.
        new Handler().postDelayed(this, 10);
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
