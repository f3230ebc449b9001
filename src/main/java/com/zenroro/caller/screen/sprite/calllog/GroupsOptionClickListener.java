/*
 * Passes the groups option's own label to AddFieldClickListener.addContactRow as the row title,
 * then disables the option view.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Adds the group row, then greys out and disables the option so the row is added once.
 */
class GroupsOptionClickListener implements View.OnClickListener {
	final AddFieldClickListener parent;

	GroupsOptionClickListener(AddFieldClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		// Concatenating with the empty string turns the CharSequence label into a String.
		parent.addContactRow("" + parent.activity.groupsView.getText());
		parent.activity.groupsView.setTextColor(parent.activity.getResources().getColor(R.color.LightGrey));
		parent.activity.groupsView.setEnabled(false);
	}
}
