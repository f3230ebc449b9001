/*
 * Delete handler for a row added through AddFieldClickListener. It removes the row and its divider
 * from the activity's addedFieldsLayout and steps addFieldIndex back. It then re-enables the popup
 * option whose label equals the field name and shows the add-another-field view again.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Takes an added field row and its divider out again, and offers that field in the popup again.
 */
class RemoveRowClickListener implements View.OnClickListener {
	final AddFieldClickListener parent;
	final LinearLayout row;
	final View divider;
	final String field;

	RemoveRowClickListener(AddFieldClickListener parent, LinearLayout row, View divider, String field) {
		this.parent = parent;
		this.row = row;
		this.divider = divider;
		this.field = field;
	}

	@Override
	public void onClick(View view) {
		AddNewContactActivity activity = parent.activity;
		activity.addedFieldsLayout.removeView(row);
		activity.addedFieldsLayout.removeView(divider);
		// Each row took two slots, a row and its divider.
		activity.addFieldIndex -= 2;
		TextView[] options = { activity.notesView, activity.websiteView, activity.jobView,
				activity.faxView, activity.ringtoneView, activity.groupsView };
		for (TextView option : options) {
			// The match is on the option's shown text, so field must equal a label exactly;
			// prefixing with "" turns the CharSequence into a String.
			if (field.equals("" + option.getText())) {
				option.setEnabled(true);
				// Restores the enabled colour from the theme, using the same "add_contact_values"
				// key and theme resources the activity uses.
				option.setTextColor(activity.themeResolver.getColor("add_contact_values", activity.themeResources));
			}
		}
		activity.addAnotherFieldView.setVisibility(View.VISIBLE);
	}
}
