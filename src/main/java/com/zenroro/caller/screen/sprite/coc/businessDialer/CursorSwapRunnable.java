/*
 * Re-queries the members of groupId under the activity's filter and swaps in the result. A
 * checkbox change then shows, or the row leaves a checked or unchecked view.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

class CursorSwapRunnable implements Runnable {
    final MemberCheckClickListener parent;
    final int groupId;
    CursorSwapRunnable(MemberCheckClickListener parent, int groupId) {
        this.parent = parent;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        parent.adapter.swapCursor(parent.adapter.getCursorByFilter(groupId, parent.context));
    }
}
