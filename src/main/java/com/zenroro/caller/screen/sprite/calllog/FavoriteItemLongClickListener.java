/*
 * Consumes every long press on the favourites list and returns true, even after a swallowed
 * exception. When the list is not empty and the row's name is not empty, it forwards the press to
 * the row's R.id.test layout, the contactRow that FavoritesAdapter gives a
 * FavoriteLongClickListener.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FavoriteItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final FavoritesFragment fragment;

	FavoriteItemLongClickListener(FavoritesFragment favoritesfragment) {
        fragment = favoritesfragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long l) {
        try {
			if (fragment.getListView().getCount() == 0) {
				return true;
			} else if (((TextView) view.findViewById(R.id.name)).getText().toString().equals("")) {
				return true;
			} else 	{
				((LinearLayout) view.findViewById(R.id.test)).performLongClick();
            }
		}catch (Exception e){}
        return true;
	}


}
