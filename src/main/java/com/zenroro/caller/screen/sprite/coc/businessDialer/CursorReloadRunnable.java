/*
 * Reloads the group's members under the current filter after a deletion. It then turns the
 * slide-in off so the rebound rows don't animate again.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

class CursorReloadRunnable implements Runnable {
    final MemberDeleteRunnable task;
    CursorReloadRunnable(MemberDeleteRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.parent.adapter.swapCursor(task.parent.adapter.getCursorByFilter(task.groupId, task.parent.context));
        task.parent.adapter.animateOnBind = false;
    }
}
