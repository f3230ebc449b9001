/*
 * Toggles a member's checked flag. It reads the row at the position in the delete button's tag
 * from the bound cursor, flips the checkbox and stores 0 or 1 for that group and number. It then
 * posts CursorSwapRunnable to reload the list on the UI thread.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

class MemberCheckClickListener implements View.OnClickListener {
    final Cursor cursor;
    final Context context;
    final MemberViewHolder holder;
    final MemberListAdapter adapter;
    MemberCheckClickListener(MemberListAdapter adapter, MemberViewHolder holder, Cursor cursor, Context context) {
        this.adapter = adapter;
        this.holder = holder;
        this.cursor = cursor;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The position is read from the delete button's tag because bindView stores the cursor
        // position there and not on the checkbox.
        int position = (int) holder.deleteButton.getTag();
        cursor.moveToPosition(position);
        int flag = cursor.getInt(cursor.getColumnIndex(adapter.database.checkedColumn));
        int groupId = cursor.getInt(cursor.getColumnIndex(adapter.database.idColumn));
        String number = cursor.getString(cursor.getColumnIndex(adapter.database.numberColumn));
        // Only 1 counts as checked here; any other stored value is set to 1.
        if(flag == 1) {
            holder.checkBox.setChecked(false);
            adapter.database.setMemberChecked(groupId, number, 0);
        } else {
            holder.checkBox.setChecked(true);
            adapter.database.setMemberChecked(groupId, number, 1);
        }
        ((Activity)context).runOnUiThread(new CursorSwapRunnable(this, groupId));
    }
}
