/*
 * Delayed step of DialogSlideOutListener that dismisses the dialog that listener holds.
 */
package com.zenroro.caller.screen.sprite.calllog;

class DismissRunnable implements Runnable {
    final DialogSlideOutListener listener;

    DismissRunnable(DialogSlideOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.dismiss();
    }
}
