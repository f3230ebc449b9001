/*
 * Finishes a member deletion. It hides the animated view, removes the member from the database,
 * then reloads the cursor on the UI thread through CursorReloadRunnable.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.app.Activity;
import android.view.View;

/**
 * Runs once the slide-out ends, and removes the member that groupId and number identify.
 */
class MemberDeleteRunnable implements Runnable {
    final View view;
    final int groupId;
    final String number;
    final MemberDeleteClickListener parent;

    MemberDeleteRunnable(MemberDeleteClickListener parent, View view, int groupId, String number) {
        this.parent = parent;
        this.view = view;
        this.groupId = groupId;
        this.number = number;
    }

    @Override
    public void run() {
        // Hiding the view stops it from showing again at its old place until the reload rebinds
        // the rows.
        view.setVisibility(View.INVISIBLE);
        parent.adapter.database.removeMember(groupId, number);
        ((Activity) parent.context).runOnUiThread(new CursorReloadRunnable(this));
    }
}
