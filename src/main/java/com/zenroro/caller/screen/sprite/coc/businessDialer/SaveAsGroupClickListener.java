/*
 * Checks the name typed in the save dialog, then creates a group row, copies every member in the
 * members screen's current cursor into it and opens a new members screen on that group. It reads
 * the activity's database and adapter fields directly, so it relies on MembersActivity having
 * built both in onCreate. The dialog is dismissed before the copy, and the old screen stays in the
 * back stack beneath the new one.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Saves the members currently listed as a new group with the typed name, then opens that group.
 */
class SaveAsGroupClickListener implements View.OnClickListener {
    final EditText nameInput;
    final AlertDialog dialog;
    final MembersActivity activity;
    SaveAsGroupClickListener(MembersActivity activity, EditText nameInput, AlertDialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the exact empty string is rejected.
        if(!nameInput.getText().toString().equals("")) {
            dialog.dismiss();
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // This toggles the keyboard rather than hiding it, so the result depends on whether it
            // was showing.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            // parseInt below throws if the returned id does not fit in an int.
            String groupId = "" + activity.database.createGroup(nameInput.getText().toString());
            // Only the rows in the adapter's current cursor are copied, meaning the members
            // visible under the active filter. An empty cursor gives an empty group.
            Cursor memberCursor = activity.adapter.getCursor();
            // Rewinds the adapter's own cursor to its first row, so the position the list uses
            // moves as well.
            if (memberCursor.moveToFirst()) {
                do {
                    // Columns are found by name through the database's column fields, so the
                    // cursor's column order does not matter.
                    String number = memberCursor.getString(memberCursor.getColumnIndex(activity.database.numberColumn));
                    String name = memberCursor.getString(memberCursor.getColumnIndex(activity.database.nameColumn));
                    activity.database.insertMember(Integer.parseInt(groupId), number, name);
                } while (memberCursor.moveToNext());
            }
            Intent i = new Intent(activity, MembersActivity.class);
            // Passes the new id the way onCreate reads it, as an int extra named group_id.
            i.putExtra("group_id", Integer.parseInt(groupId));
            activity.startActivity(i);
        } else {
            // The dialog stays open so another name can be typed.
            Toast.makeText(activity.getApplicationContext(), "Group name can't be empty", Toast.LENGTH_SHORT).show();
        }
    }
}
