/*
 * Keeps the fragment it was built with and calls its showPopup on every click. The popup's content
 * and placement therefore stay in CalllogListFragment.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Clear button of the "All" list: opens the clear-log popup, as ShowClearPopupClickListener does for the
 * Missed list.
 */
class ShowPopupClickListener implements View.OnClickListener {
    final CalllogListFragment fragment;

    ShowPopupClickListener(CalllogListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPopup();
    }
}
