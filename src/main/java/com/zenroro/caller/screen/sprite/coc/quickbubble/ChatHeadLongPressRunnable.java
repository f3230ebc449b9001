/*
 * Runs 600 ms after a touch-down on the chat head unless it is cancelled first; it flags the long
 * press, shows the remove target and centres it.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

class ChatHeadLongPressRunnable implements Runnable {

    final ChatHeadTouchListener listener;

    ChatHeadLongPressRunnable(ChatHeadTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.longPressed = true;
        listener.service.removeView.setVisibility(View.VISIBLE);
        listener.service.centerRemoveView();
    }
}
