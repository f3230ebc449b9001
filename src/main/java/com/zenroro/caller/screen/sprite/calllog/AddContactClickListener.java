package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens AddNewContactActivity with the number filled in, then closes the dialog.
 */
class AddContactClickListener implements DialogInterface.OnClickListener {
    final RecentCallsAdapter fragment;
    final String number;

    AddContactClickListener(RecentCallsAdapter fragment, String number) {
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(fragment.activity, AddNewContactActivity.class);
        // Concatenating with "" always yields a String, so a null number arrives as the text
        // "null".
        intent.putExtra("number", "" + number);
        fragment.activity.startActivity(intent);
    }
}
