/*
 * Left-edge counterpart of SlideInTimer. Each tick sets x to the negated dampedOscillation value,
 * and finishing puts the head at x = -edgeMargin.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.os.CountDownTimer;
import android.view.WindowManager;

class SlideOutTimer extends CountDownTimer {

    final ChatHeadService service;
    final int startOffset;
    WindowManager.LayoutParams layoutParams;

    SlideOutTimer(ChatHeadService service, long durationMillis, long interval, int startOffset) {
        super(durationMillis, interval);
        this.service = service;
        this.startOffset = startOffset;
        this.layoutParams = (WindowManager.LayoutParams) service.chatHeadView.getLayoutParams();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Same step as SlideInTimer: 60 ms left gives (100 - 60) / 5 = 8.
        long t = (100 - millisUntilFinished) / 5;
        layoutParams.x = 0 - (int) service.dampedOscillation(t, startOffset);
        service.windowManager.updateViewLayout(service.chatHeadView, layoutParams);
    }

    @Override
    public void onFinish() {
        layoutParams.x = -service.edgeMargin;
        service.windowManager.updateViewLayout(service.chatHeadView, layoutParams);
    }
}
