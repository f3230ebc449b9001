/*
 * Closes the add-contact popup after the backdrop tap's slide-down delay.
 */
package com.zenroro.caller.screen.sprite.calllog;

class PopupDismissRunnable implements Runnable {

    final PopupLayoutClickListener owner;

    PopupDismissRunnable(PopupLayoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialog.dismiss();
    }
}
