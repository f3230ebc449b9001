/*
 * Handles a dialog button press by closing the dialog and opening AddNewContactActivity, passing
 * the stored number as the "number" extra.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.Intent;

class AddContactDialogListener implements DialogInterface.OnClickListener {
    final FlaggedNumbersListFragment fragment;
    final String number;

    AddContactDialogListener(FlaggedNumbersListFragment fragment, String number) {
        this.fragment = fragment;
        this.number = number;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent(fragment.getActivity(), AddNewContactActivity.class);
        // Joining with an empty string turns a null number into the text "null" instead of putting
        // a null extra.
        intent.putExtra("number", "" + number);
        fragment.startActivity(intent);
    }
}
