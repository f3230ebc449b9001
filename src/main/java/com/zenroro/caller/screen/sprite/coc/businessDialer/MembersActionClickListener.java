/*
 * Dispatches the members screen's four header buttons by view id to the matching MembersActivity
 * method; onCreate registers one shared instance on all four.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.view.View;

import com.zenroro.caller.screen.sprite.calllog.R;

/**
 * The members screen's header actions: back, add members, delete mode and save as group.
 */
class MembersActionClickListener implements View.OnClickListener {
    final MembersActivity activity;
    MembersActionClickListener(MembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An id outside the four buttons falls through every branch and does nothing.
        int id = v.getId();
        if (id == R.id.members_back) {
            activity.onBackPressed();
        } else if (id == R.id.add_members) {
            activity.pickContacts();
        } else if (id == R.id.delete_mode) {
            activity.toggleDeleteMode();
        } else if (id == R.id.save_group) {
            activity.showSaveDialog();
        }
    }
}
