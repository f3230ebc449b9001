/*
 * Dismisses the add-contact dialog after the backdrop tap's posted delay, the last step of that
 * close path.
 */
package com.zenroro.caller.screen.sprite.calllog;

class DialogDismissRunnable implements Runnable {
    final DialogAnimateDismissListener parent;

    DialogDismissRunnable(DialogAnimateDismissListener dialogAnimateDismissListener) {
        this.parent = dialogAnimateDismissListener;
    }

    @Override
    public void run() {
        this.parent.dialog.dismiss();
    }
}
