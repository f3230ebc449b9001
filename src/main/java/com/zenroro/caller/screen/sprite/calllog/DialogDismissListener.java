/*
 * Cancel handler for the group selection dialog built in GroupSelectClickListener. It only
 * dismisses the dialog and applies none of the choices made in it.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;

class DialogDismissListener
        implements android.content.DialogInterface.OnClickListener {

    final GroupSelectClickListener groupSelectClickListener;

    DialogDismissListener(GroupSelectClickListener groupSelectClickListener) {
        this.groupSelectClickListener = groupSelectClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
