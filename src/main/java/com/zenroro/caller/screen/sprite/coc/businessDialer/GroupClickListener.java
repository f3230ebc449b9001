/*
 * Opens MembersActivity for a tapped group row. The row position that GroupListAdapter.bindView
 * stored as the view's tag moves the shared cursor, and that row's id column becomes the group_id
 * extra.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

class GroupClickListener implements View.OnClickListener {
     final GroupListAdapter adapter;
     final Cursor cursor;
     final Context context;

    GroupClickListener(GroupListAdapter adapter, Cursor cursor, Context context) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        cursor.moveToPosition(position);
        int groupId = cursor.getInt(cursor.getColumnIndex(adapter.database.idColumn));
        Intent i = new Intent(context.getApplicationContext(), MembersActivity.class);
        i.putExtra("group_id", groupId);
        // startActivity runs on the given context directly, and this flag is required whenever
        // that context is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
