package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.app.Activity;
import android.view.View;

/**
 * Runs once the slide-out ends. Here position carries the member id passed from the click
 * listener.
 */
class MemberDeleteRunnable implements Runnable {
    final View view;
    final int position;
    final String number;
    final MemberDeleteClickListener parent;

    MemberDeleteRunnable(MemberDeleteClickListener parent, View view, int position, String number) {
        this.parent = parent;
        this.view = view;
        this.position = position;
        this.number = number;
    }

    @Override
    public void run() {
        // The view is hidden so it doesn't reappear at its start point when the animation ends.
        view.setVisibility(View.INVISIBLE);
        parent.adapter.database.removeMember(position, number);
        // Requires the context to be an Activity.
        Activity activity = (Activity) parent.context;
        activity.runOnUiThread(new CursorReloadRunnable(this));
    }
}
