/*
 * Closes the add-contact popup once the cancel button's delay has passed.
 */
package com.zenroro.caller.screen.sprite.calllog;

class CancelDismissRunnable implements Runnable {

    final CancelClickListener2 owner;

    CancelDismissRunnable(CancelClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialog.dismiss();
    }
}
