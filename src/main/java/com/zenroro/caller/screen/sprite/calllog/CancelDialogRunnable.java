/*
 * Dismisses the add-contact dialog held by the Cancel listener once the posted delay has run.
 */
package com.zenroro.caller.screen.sprite.calllog;

class CancelDialogRunnable implements Runnable {
    final CancelDialogClickListener parent;

    CancelDialogRunnable(CancelDialogClickListener cancelDialogClickListener) {
        this.parent = cancelDialogClickListener;
    }

    @Override
    public void run() {
        this.parent.dialog.dismiss();
    }
}
