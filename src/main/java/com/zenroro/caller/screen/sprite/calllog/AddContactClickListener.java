/*
 * Dialog button handler that dismisses the dialog and opens AddNewContactActivity from the
 * adapter's activity, with the captured number passed under the "number" extra.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.Intent;

class AddContactClickListener implements DialogInterface.OnClickListener {
    final RecentCallsAdapter adapter;
    final String number;

    AddContactClickListener(RecentCallsAdapter adapter, String number) {
        this.adapter = adapter;
        this.number = number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(adapter.activity, AddNewContactActivity.class);
        // Concatenating with "" always stores a String extra; a null number becomes the text
        // "null".
        intent.putExtra("number", "" + number);
        adapter.activity.startActivity(intent);
    }
}
