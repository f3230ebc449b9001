/*
 * Starts deleting a missed-call row. It reads the row's number from the shared cursor, plays a
 * slide-out animation on the row's delete layout, and schedules DeleteCallLogRunnable to do the
 * removal.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog.Calls;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class DeleteCallClickListener implements View.OnClickListener {

  final CallLogAdapter owner;
  final Cursor cursor;
  final MissedCallViewHolder holder;
  final Context context;

  DeleteCallClickListener(final CallLogAdapter owner, final Cursor cursor, final MissedCallViewHolder holder,
      final Context context) {
    this.owner = owner;
    this.cursor = cursor;
    this.holder = holder;
    this.context = context;
  }

  public void onClick(final View v) {
    owner.animateNew = false;
    // The row position is kept as an Integer tag on the about view, and the cursor must be moved
    // there before NUMBER is read.
    int position = (Integer) holder.about.getTag();
    cursor.moveToPosition(position);
    final String number = cursor.getString(cursor
        .getColumnIndex(Calls.NUMBER));
    Animation d = AnimationUtils.loadAnimation(context,
        R.anim.push_out_to_right);
    d.setRepeatCount(0);

    holder.deleteLayout.startAnimation(d);
    // The removal runs 600 ms after the animation starts.
    holder.deleteLayout.postDelayed(new DeleteCallLogRunnable(this, cursor, number), 600);
  }
}
