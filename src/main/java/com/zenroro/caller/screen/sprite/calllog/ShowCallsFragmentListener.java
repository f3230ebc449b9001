/*
 * Opens the flagged numbers list from the recents screen's tag-number link.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * Shows a new FlaggedNumbersListFragment in the shared container and hides both edit and cancel.
 */
class ShowCallsFragmentListener implements View.OnClickListener {
    final MissedCallFragment fragment;

    ShowCallsFragmentListener(MissedCallFragment missedCallFragment) {
        this.fragment = missedCallFragment;
    }

    @Override
    public void onClick(View paramView) {
        this.fragment.editText.setVisibility(View.GONE);
        this.fragment.cancelText.setVisibility(View.GONE);
        // Uses a local manager and transaction, leaving the fragment's shared fragmentManager and
        // transaction fields untouched.
        FragmentManager fragmentManager = this.fragment.getActivity().getSupportFragmentManager();
        // A new fragment is built on each tap and is not stored on MissedCallFragment, so onStop
        // does not remove it.
        FlaggedNumbersListFragment f2 = new FlaggedNumbersListFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.viewfragmiss, f2);
        transaction.commit();
    }
}
