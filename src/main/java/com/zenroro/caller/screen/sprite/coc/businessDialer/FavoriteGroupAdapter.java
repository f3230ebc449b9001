/*
 * Reuses GroupListAdapter's binding for the favourites tab and then strips the long press from
 * each row.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

/**
 * The favourite groups' rows: bound like all groups, a tap opens the members. The options menu
 * stays on the all-groups tab, since its actions reload the list with all groups.
 */
public class FavoriteGroupAdapter extends GroupListAdapter {

    public FavoriteGroupAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        GroupViewHolder holder = (GroupViewHolder) view.getTag();
        // Clearing the listener alone does not reset long-clickable, so it is turned off
        // explicitly; otherwise a recycled row would keep it.
        holder.container.setOnLongClickListener(null);
        holder.container.setLongClickable(false);
    }
}
