/*
 * Runnable whose only job is to call the service's tick; whoever posts it sets the pace of the
 * wait.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

/**
 * Ticks the call service's wait before the next call.
 */
class NextCallRunnable implements Runnable {
    final BusinessCallService service;
    NextCallRunnable(BusinessCallService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.tick();
    }
}
