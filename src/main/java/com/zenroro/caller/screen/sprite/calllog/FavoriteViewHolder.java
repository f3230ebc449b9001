/*
 * Filled once per row in FavoritesAdapter.newView and kept as the row's tag. Only root,
 * contactRow, photo, numberRow, nameText, numberText and actionRow1 are set there; the other
 * fields stay null.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.HeartImageView;

/**
 * Row view references; the nameText and numberRow tags carry cursor positions read when a favorite
 * is removed.
 */
class FavoriteViewHolder {
	LinearLayout actionRow1;
	LinearLayout actionRow2;
	LinearLayout actionRow3;
	LinearLayout contactRow;
    HeartImageView photo;
	ImageView icon;
	TextView nameText;
	LinearLayout numberRow;

	TextView numberText;
	View root;
}
