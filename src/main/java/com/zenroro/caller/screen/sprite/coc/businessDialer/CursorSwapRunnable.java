package com.zenroro.caller.screen.sprite.coc.businessDialer;

/**
 * Re-queries the filtered member list after a check toggle.
 */
class CursorSwapRunnable implements Runnable {
    final MemberCheckClickListener parent;
    final int position;
    CursorSwapRunnable(MemberCheckClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void run() {
        parent.adapter.swapCursor(parent.adapter.getCursorByFilter(position, parent.context));
    }
}
