/*
 * Click handler for the notes option among the add-field choices. It hands row creation to the
 * owning AddFieldClickListener and updates the activity's notesView, and nothing here re-enables
 * that view.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class NotesOptionClickListener implements View.OnClickListener {
	final AddFieldClickListener parent;

	NotesOptionClickListener(AddFieldClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		// Adds the button's text as a row, then greys out and disables the button so it cannot add
		// the row again.
		parent.addContactRow("" + parent.activity.notesView.getText());
		parent.activity.notesView.setTextColor(parent.activity.getResources().getColor(
				R.color.
						LightGrey));
		parent.activity.notesView.setEnabled(false);
	}
}
