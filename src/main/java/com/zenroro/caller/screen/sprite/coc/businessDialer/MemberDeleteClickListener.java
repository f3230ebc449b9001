/*
 * Starts removing a member row. It reads the number and group id at the tagged position, slides
 * the row out, and 550 ms later posts MemberDeleteRunnable to delete the member and reload the
 * list.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zenroro.caller.screen.sprite.calllog.R;

class MemberDeleteClickListener implements View.OnClickListener {
    final Cursor cursor;
    final Context context;
    final MemberListAdapter adapter;
    MemberDeleteClickListener(MemberListAdapter adapter, Cursor cursor, Context context) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // v is the delete button, whose tag bindView set to the row's cursor position.
        int position = (int) v.getTag();
        cursor.moveToPosition(position);
        // Number and group id are read now because the adapter's cursor can be swapped before the
        // delayed task runs.
        String number = cursor.getString(cursor.getColumnIndex(adapter.database.numberColumn));
        int groupId = cursor.getInt(cursor.getColumnIndex(adapter.database.idColumn));
        Animation slideOutAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.push_out_to_right);
        // A repeat count of 0 plays the slide-out once.
        slideOutAnimation.setRepeatCount(0);
        v.startAnimation(slideOutAnimation);
        // The 550 ms delay lets the slide-out play before the row is hidden and the member
        // removed.
        v.postDelayed(new MemberDeleteRunnable(this, v, groupId, number), 550);
    }
}
