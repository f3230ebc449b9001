/*
 * A one-shot callback that calls back into Starting_Activity.onPagesReady. It carries no state
 * besides the activity it was built with.
 */
package com.zenroro.caller.screen.sprite.calllog;

/**
 * Posted to the pager from Starting_Activity.onCreate, so it runs after the pager's first layout
 * has made the start page.
 */
class StartPageRunnable implements Runnable {
    final Starting_Activity activity;

    StartPageRunnable(Starting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onPagesReady();
    }
}
