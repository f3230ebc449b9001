/*
 * Confirms a group rename. Non-empty text closes the dialog and the keyboard, renames groupId in
 * the database and reloads all groups into the adapter. Empty text shows a toast and leaves the
 * dialog open for another try.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

class GroupNameConfirmListener implements View.OnClickListener {
    final EditText nameInput;
    final AlertDialog dialog;
    final GroupListAdapter adapter;
    final Context context;
    final int groupId;
    GroupNameConfirmListener(GroupListAdapter adapter, EditText nameInput, AlertDialog dialog, Context context, int id) {
        this.adapter = adapter;
        this.nameInput = nameInput;
        this.dialog = dialog;
        this.context = context;
        this.groupId = id;
    }

    @Override
    public void onClick(View v) {
        // Only a truly empty name is rejected; a name of spaces passes.
        if(!nameInput.getText().toString().equals("")) {
            dialog.dismiss();
            InputMethodManager imm = (InputMethodManager)context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The input's window token is used to close the soft keyboard that was opened for it.
            imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
            adapter.database.renameGroup(nameInput.getText().toString(), groupId);
            adapter.swapCursor(adapter.database.getAllGroups());
        } else {
            Toast.makeText(context.getApplicationContext(), "Group name can't be empty", Toast.LENGTH_SHORT).show();
        }
    }
}
