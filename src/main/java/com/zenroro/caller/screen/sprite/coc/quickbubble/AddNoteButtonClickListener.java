/*
 * Click handler for the add-note button that also handles the number-choice dialog. Both paths end
 * in takeNote, which flags the ViewContactNote screen for a refresh and starts
 * TakeNoteDialogActivity with the chosen number under the "number" extra.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

/**
 * Opens the note editor for the contact's number; with several numbers it first asks which one.
 * The list is rebuilt when the notes screen comes back.
 */
class AddNoteButtonClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    final ViewContactNote activity;

    AddNoteButtonClickListener(ViewContactNote viewContactNote) {
        activity = viewContactNote;
    }

    @Override
    public void onClick(View v) {
        if (activity.phoneNumbers.size() == 1) {
            takeNote(activity.phoneNumbers.get(0));
        } else if (activity.phoneNumbers.size() > 1) {
            new AlertDialog.Builder(activity).setTitle("Select Number")
                    .setItems(activity.phoneNumbers.toArray(new String[0]), this).show();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is a position in the array given to setItems, so it indexes phoneNumbers in the
        // same order.
        takeNote(activity.phoneNumbers.get(which));
    }

    void takeNote(String number) {
        activity.refreshPending = true;
        Intent i = new Intent(activity, TakeNoteDialogActivity.class);
        i.putExtra("number", number);
        activity.startActivity(i);
    }
}
