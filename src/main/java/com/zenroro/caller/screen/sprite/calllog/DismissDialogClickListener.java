/*
 * Dialog button handler whose only effect is dismissing the dialog, whatever button index is
 * passed.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final RecentCallsAdapter adapter;

    DismissDialogClickListener(RecentCallsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
