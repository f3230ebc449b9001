/*
 * Keeps the row's TextView and, on a tap, asks the activity behind AddFieldClickListener to show
 * the group picker for that view.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.TextView;

/**
 * The group row opens the list of contact groups; the picked title comes back into the row.
 */
class GroupPickClickListener implements View.OnClickListener {
	final AddFieldClickListener parent;
	final TextView groupView;

	GroupPickClickListener(AddFieldClickListener parent, TextView groupView) {
		this.parent = parent;
		this.groupView = groupView;
	}

	@Override
	public void onClick(View view) {
		parent.activity.showGroupPicker(groupView);
	}
}
