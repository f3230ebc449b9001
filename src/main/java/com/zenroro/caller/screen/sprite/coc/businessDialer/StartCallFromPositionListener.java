/*
 * Handles "Start from here". It starts BusinessCallService with the tapped list position as the
 * starting index, along with the group id and filter flag, so the run begins at that row of the
 * same filtered list.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.DialogInterface;
import android.content.Intent;

class StartCallFromPositionListener implements DialogInterface.OnClickListener {
    final MemberItemClickListener parent;
    final int position;
    StartCallFromPositionListener(MemberItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent i = new Intent(parent.activity.getApplicationContext(), BusinessCallService.class);
        i.putExtra("position", position);
        i.putExtra("group_id", parent.activity.groupId);
        i.putExtra("filterFlag", parent.activity.filterFlag);
        parent.activity.startService(i);
    }
}
