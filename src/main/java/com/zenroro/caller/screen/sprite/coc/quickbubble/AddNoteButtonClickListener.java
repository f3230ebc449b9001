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

    final ViewContactNote a;

    AddNoteButtonClickListener(ViewContactNote viewContactNote) {
        a = viewContactNote;
    }

    @Override
    public void onClick(View v) {
        if (a.phoneNumbers.size() == 1) {
            takeNote(a.phoneNumbers.get(0));
        } else if (a.phoneNumbers.size() > 1) {
            new AlertDialog.Builder(a).setTitle("Select Number")
                    .setItems(a.phoneNumbers.toArray(new String[0]), this).show();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        takeNote(a.phoneNumbers.get(which));
    }

    void takeNote(String number) {
        a.refreshPending = true;
        Intent i = new Intent(a, TakeNoteDialogActivity.class);
        i.putExtra("number", number);
        a.startActivity(i);
    }
}
