/*
 * Dialog button handler that closes the dialog and opens AddNewContactActivity with the call's
 * number in the "number" extra.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.Intent;

class AddContactDialogListener2 implements DialogInterface.OnClickListener {
    final String number;
    final MissedCallsListFragment callLogFragment2;

    AddContactDialogListener2(MissedCallsListFragment callLogFragment2, String number) {
        this.callLogFragment2 = callLogFragment2;
        this.number = number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(callLogFragment2.getActivity(), AddNewContactActivity.class);
        // Concatenating with "" always yields a String, and a null number becomes the text "null".
        intent.putExtra("number", "" + number);
        callLogFragment2.startActivity(intent);
    }
}
