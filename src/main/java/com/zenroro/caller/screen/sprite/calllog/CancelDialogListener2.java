/*
 * Dialog button handler whose only action is closing the dialog it is attached to.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final FlaggedNumbersListFragment fragment;

    CancelDialogListener2(FlaggedNumbersListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
