/*
 * Works on the contacts list of a ContactsFragment. Only a change of scroll state matters, so
 * onScroll stays empty, and the keyboard is reached through the fragment's activity, which must
 * still be attached.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/**
 * Closes the keyboard of the contacts search when the user starts scrolling the list.
 */
class ContactsScrollListener implements AbsListView.OnScrollListener {
    final ContactsFragment fragment;

    ContactsScrollListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the start of a finger drag hides the keyboard. A fling or the return to idle does
        // not trigger it again.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            InputMethodManager manager = (InputMethodManager) fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
