/*
 * Handles "Only this member": it reads the tapped row's number from a fresh cursor under the
 * activity's current filter and passes it to MembersActivity.startSingleCall.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.DialogInterface;
import android.database.Cursor;

class CallSingleMemberListener implements DialogInterface.OnClickListener {
    final MemberItemClickListener parent;
    final int position;
    CallSingleMemberListener(MemberItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Re-querying with the same filter the list shows lets the list position picked in
        // MemberItemClickListener point at the same row.
        Cursor cursor = parent.activity.adapter.getCursorByFilter(parent.activity.groupId, parent.activity);
        cursor.moveToPosition(position);
        String number = cursor.getString(cursor.getColumnIndex(parent.activity.database.numberColumn));
        MembersActivity.startSingleCall(parent.activity, number, parent.activity);
    }
}
