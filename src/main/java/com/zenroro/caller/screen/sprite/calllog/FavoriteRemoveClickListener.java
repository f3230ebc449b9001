/*
 * Removes a favorite when its delete control is tapped. It reads the contact's name and id at the
 * row's cursor positions, slides the row out, and hands the rest of the work to a StarRemovalTask
 * posted on the row.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class FavoriteRemoveClickListener implements View.OnClickListener {
	final FavoritesAdapter adapter;
	final Cursor contactCursor;
	final Cursor numberCursor;
	final FavoriteViewHolder holder;
	final Context context;

	FavoriteRemoveClickListener(FavoritesAdapter adapter, Cursor contactCursor, Cursor numberCursor, FavoriteViewHolder holder, Context context) {
		this.adapter = adapter;
		this.contactCursor = contactCursor;
		this.numberCursor = numberCursor;
		this.holder = holder;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		adapter.editMode = false;
		Cursor cursor = contactCursor;
		Cursor cursor1 = numberCursor;
		Animation animation;
		String s;
		String s1;
		// The positions come from Integer tags set on nameText and numberRow, and a missing tag
		// makes intValue throw. The name column follows displayByLastName, so it matches the
		// column StarRemovalTask updates on.
		cursor.moveToPosition(((Integer) holder.nameText.getTag()).intValue());
		cursor1.moveToPosition(((Integer) holder.numberRow.getTag()).intValue());
		s = cursor.getString(contactCursor.getColumnIndex(adapter.displayByLastName ? "display_name" : "display_name_alt"));
		s1 = cursor1.getString(cursor1.getColumnIndex("contact_id"));
		animation = AnimationUtils.loadAnimation(context, R.anim.push_out_to_right);
		animation.setRepeatCount(0);
		holder.contactRow.startAnimation(animation);
		// Remove the contact once the slide-out animation has finished
		holder.contactRow.postDelayed(new StarRemovalTask(this, s, s1, cursor), 600L);
	}

}
