/*
 * On a long press, reads the pressed row's id and favorite flag from the shared cursor, using the
 * position tag, and shows a three-item menu handled by GroupOptionsListener. Returning true
 * consumes the long press, so the plain click listener does not also fire.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.View;

class GroupLongClickListener implements View.OnLongClickListener {
    final GroupListAdapter adapter;
    final Cursor cursor;
    final Context context;
    GroupLongClickListener(GroupListAdapter adapter, Cursor cursor, Context context) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.context = context;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = (Integer) view.getTag();
        cursor.moveToPosition(position);
        final int groupId = cursor.getInt(cursor.getColumnIndex(adapter.database.idColumn));
        CharSequence option[];
        final int favState;
        // A favorite value of 0 gives the Set item and target 1; any other value, such as 1 or 2,
        // gives Remove and target 0. The item order must match GroupOptionsListener's indices 0 to
        // 2.
        if (cursor.getInt(cursor.getColumnIndex(adapter.database.favoriteColumn)) == 0) {
            option = new CharSequence[]{"Set as favorite", "Rename group", "Delete group"};
            favState = 1;
        } else {
            option = new CharSequence[]{"Remove from favorite", "Rename group", "Delete group"};
            favState = 0;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder((BusinessDialerMainActivity) context);
        builder.setItems(option, new GroupOptionsListener(this,groupId,favState));
        builder.setNegativeButton("Cancel", null);
        builder.show().show();
        return true;
    }
}
