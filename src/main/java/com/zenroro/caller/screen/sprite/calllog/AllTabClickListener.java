/*
 * Switches the recents screen to the All tab. It restores the edit label, hides cancel, recolors
 * both tab buttons and swaps CalllogListFragment into the shared viewfragmiss container.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class AllTabClickListener implements View.OnClickListener {
    final MissedCallFragment fragment;

    AllTabClickListener(MissedCallFragment missedCallFragment) {
        this.fragment = missedCallFragment;
    }

    @Override
    public void onClick(View paramView) {
        this.fragment.editText.setVisibility(View.VISIBLE);
        this.fragment.editText.setText(this.fragment.themeHelper.getString("edit_text", this.fragment.resources));
        this.fragment.cancelText.setVisibility(View.GONE);
        this.fragment.allButton.setTextColor(this.fragment.themeHelper.getColor("all_color", this.fragment.resources));
        this.fragment.missedButton.setTextColor(this.fragment.themeHelper.getColor("missed_call_color", this.fragment.resources));
        this.fragment.allButton.setBackground(this.fragment.themeHelper.getDrawable("button_all", this.fragment.resources));
        this.fragment.missedButton.setBackground(this.fragment.themeHelper.getDrawable("button_misscall", this.fragment.resources));
        // The fragment manager is fetched again from the host activity rather than reusing the one
        // saved in onCreateView.
        this.fragment.fragmentManager = this.fragment.getActivity().getSupportFragmentManager();
        // The list fragment is created at most once per MissedCallFragment and reused on later
        // taps. onCreateView also sets it.
        if (this.fragment.allCallsFragment == null) {
            this.fragment.allCallsFragment = new CalllogListFragment();
        }
        this.fragment.transaction = this.fragment.fragmentManager.beginTransaction();
        this.fragment.transaction.replace(R.id.viewfragmiss, this.fragment.allCallsFragment);
        // Plain commit, unlike the commitAllowingStateLoss used in onCreateView, throws if the
        // activity has already saved its state.
        this.fragment.transaction.commit();
    }
}
