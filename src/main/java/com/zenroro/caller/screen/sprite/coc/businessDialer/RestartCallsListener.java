/*
 * Handles "Yes" on the completion dialog. It starts BusinessCallService again from position 0 with
 * the activity's group id and filter flag, so the run walks the same filtered list.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.DialogInterface;
import android.content.Intent;

class RestartCallsListener implements DialogInterface.OnClickListener {
    final CallCompletionReceiver parent;
    RestartCallsListener(CallCompletionReceiver parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent i = new Intent(parent.activity.getApplicationContext(), BusinessCallService.class);
        i.putExtra("position", 0);
        i.putExtra("group_id", parent.activity.groupId);
        i.putExtra("filterFlag", parent.activity.filterFlag);
        parent.activity.startService(i);
    }
}
