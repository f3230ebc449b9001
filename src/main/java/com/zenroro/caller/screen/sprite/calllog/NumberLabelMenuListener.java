/*
 * Handles a choice in a number row's label popup. The chosen title becomes the label's text and,
 * joined with a shared field counter, the field's tag.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

class NumberLabelMenuListener implements PopupMenu.OnMenuItemClickListener {
	final AddNumberClickListener outer;
	final TextView titleView;
	final EditText tagText;

	NumberLabelMenuListener(AddNumberClickListener listener,TextView title,EditText text) {
		outer = listener;
		titleView = title;
		tagText = text;
	}

	@Override
	public boolean onMenuItemClick(MenuItem paramMenuItem) {
		// The counter is raised before use, so title "Home" with counter 2 gives tag "Home3".
		// Repeated picks get distinct tags.
		titleView.setText(paramMenuItem.getTitle().toString());
		outer.owner.fieldCount++;
		// fieldCount lives on outer.owner, so all rows draw from one sequence.
		tagText.setTag(paramMenuItem.getTitle().toString() + outer.owner.fieldCount);
		return true;
	}

}
