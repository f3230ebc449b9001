/*
 * Delete button of a recent-call row. It reads the row's number from the cursor shared by all rows
 * and plays a push-out animation on the row's options panel. After 600 ms it hands the number to
 * CallLogDeleteRunnable, which deletes and reloads the list.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class CallLogDeleteClickListener implements View.OnClickListener {
    final RecentCallsAdapter fragment;
    final Cursor cursor;
    final RecentCallViewHolder holder;
    final Context context;

    CallLogDeleteClickListener(RecentCallsAdapter fragment, Cursor cursor, RecentCallViewHolder holder, Context context) {
        this.fragment = fragment;
        this.cursor = cursor;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        fragment.animateItems = false;
        Cursor cursor = this.cursor;
        // The row's position is kept as the item layout's tag; the shared cursor must be moved
        // there before reading, e.g. tag 3 reads the fourth call.
        cursor.moveToPosition((Integer) holder.itemLayout.getTag());
        String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));

        Animation pushInAnimation = AnimationUtils.loadAnimation(context, R.anim.push_out_to_right);
        pushInAnimation.setRepeatCount(0);
        holder.optionsLayout.startAnimation(pushInAnimation);
        // The delay gives the animation time to play before the runnable hides the panel and the
        // list changes.
        holder.optionsLayout.postDelayed(new CallLogDeleteRunnable(this, cursor, number), 600);
    }
}
