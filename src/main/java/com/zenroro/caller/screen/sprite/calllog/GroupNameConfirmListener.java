/*
 * Confirms a typed group name in AddNewContactActivity. An empty name gets a toast. Otherwise the
 * name goes into labelView and the activity builds the group from the items and index captured at
 * construction.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

class GroupNameConfirmListener implements android.content.DialogInterface.OnClickListener {
    final AddNewContactActivity activity;

    final EditText nameInput;
    final TextView labelView;
    final CharSequence items[];
    final int index;

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Empty means zero characters, so a name made only of spaces passes.
        if(nameInput.getText().toString().equals("") || nameInput.getText().toString() == null) {
             Toast.makeText(activity.getApplicationContext(), "Enter Group Name", Toast.LENGTH_SHORT).show();
        } else {
            // The label is set first, so createGroupFromSelection receives a labelView that
            // already holds the new name.
            labelView.setText(nameInput.getText().toString());
            activity.createGroupFromSelection(labelView, items, index);
        }
    }

     GroupNameConfirmListener(AddNewContactActivity addnewcontactactivity, EditText nameInput, TextView labelView, CharSequence items[], int index) {
        super();
        activity = addnewcontactactivity;

        this.nameInput = nameInput;
        this.labelView = labelView;
        this.items = items;
        this.index = index;
    }
}
