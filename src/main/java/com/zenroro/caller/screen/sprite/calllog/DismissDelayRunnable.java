/*
 * Delayed step of SlideOutDialogListener that dismisses the dialog that listener holds.
 */
package com.zenroro.caller.screen.sprite.calllog;

class DismissDelayRunnable implements Runnable {
    final SlideOutDialogListener parent;

    DismissDelayRunnable(SlideOutDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.dialog.dismiss();
    }
}
