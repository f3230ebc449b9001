/*
 * Removes the chat head view from the WindowManager and ignores any exception, such as when the
 * view is not attached.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

class RemoveViewRunnable implements Runnable {

    final ChatHeadService service;

    RemoveViewRunnable(ChatHeadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            service.windowManager.removeView(service.chatHeadView);
        } catch (Exception e) {
        }
    }
}
