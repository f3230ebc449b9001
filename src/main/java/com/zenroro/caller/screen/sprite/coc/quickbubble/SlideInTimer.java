/*
 * Moves the chat head toward the right edge on each CountDownTimer tick. Each tick sets x to the
 * right-aligned position plus the service's dampedOscillation value for the current step. When the
 * timer finishes, the head is placed at the right-aligned position plus edgeMargin.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.os.CountDownTimer;
import android.view.WindowManager;

class SlideInTimer extends CountDownTimer {

    final ChatHeadService service;
    final int startOffset;

    WindowManager.LayoutParams layoutParams;

    SlideInTimer(ChatHeadService service, long durationMillis, long interval, int startOffset) {
        super(durationMillis, interval);
        this.service = service;
        this.startOffset = startOffset;
        this.layoutParams = (WindowManager.LayoutParams) service.chatHeadView.getLayoutParams();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer arithmetic turns the remaining time into a step: 80 ms left gives (100 - 80) / 5
        // = 4.
        long t = (100 - millisUntilFinished) / 5;
        layoutParams.x = (int) service.dampedOscillation(t, startOffset) + service.screenSize.x - service.chatHeadView.getWidth();
        service.windowManager.updateViewLayout(service.chatHeadView, layoutParams);
    }

    @Override
    public void onFinish() {
        layoutParams.x = (service.screenSize.x - service.chatHeadView.getWidth()) + service.edgeMargin;
        service.windowManager.updateViewLayout(service.chatHeadView, layoutParams);
    }
}
