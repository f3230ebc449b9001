/*
 * Dialog button handler whose only action is to dismiss the clicked dialog, whatever button index
 * is passed.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;

class DismissOnlyDialogListener implements DialogInterface.OnClickListener {
    final MissedCallsListFragment callLogFragment2;

    DismissOnlyDialogListener(MissedCallsListFragment callLogFragment2) {
        this.callLogFragment2 = callLogFragment2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
