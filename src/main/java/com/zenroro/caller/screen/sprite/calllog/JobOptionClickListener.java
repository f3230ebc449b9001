/*
 * Click handler for the job option, using the option's current text as the label of the row it
 * adds through AddFieldClickListener.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Adds the job title row, then greys out and disables the option so the row is added once.
 */
class JobOptionClickListener implements View.OnClickListener {
	final AddFieldClickListener parent;

	JobOptionClickListener(AddFieldClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		// The empty-string prefix turns the view's CharSequence into a String.
		parent.addContactRow("" + parent.activity.jobView.getText());
		parent.activity.jobView.setTextColor(parent.activity.getResources().getColor(R.color.LightGrey));
		parent.activity.jobView.setEnabled(false);
	}
}
