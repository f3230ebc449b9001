/*
 * Switches the recents screen to the Missed tab. It restores the edit label, hides cancel, applies
 * the hover drawables and swapped text colors to both tabs, and swaps MissedCallsListFragment into
 * the shared viewfragmiss container.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class MissedTabClickListener implements View.OnClickListener {
    final MissedCallFragment fragment;

    MissedTabClickListener(MissedCallFragment missedCallFragment) {
        this.fragment = missedCallFragment;
    }

    @Override
    public void onClick(View paramView) {
        this.fragment.editText.setVisibility(View.VISIBLE);
        this.fragment.editText.setText(this.fragment.themeHelper.getString("edit_text", this.fragment.resources));
        this.fragment.cancelText.setVisibility(View.GONE);
        // The colors are the reverse of the All tab's assignment: All takes missed_call_color and
        // Missed takes all_color.
        this.fragment.allButton.setTextColor(this.fragment.themeHelper.getColor("missed_call_color", this.fragment.resources));
        this.fragment.missedButton.setTextColor(this.fragment.themeHelper.getColor("all_color", this.fragment.resources));
        this.fragment.allButton.setBackground(this.fragment.themeHelper.getDrawable("button_all_hover", this.fragment.resources));
        this.fragment.missedButton.setBackground(this.fragment.themeHelper.getDrawable("button_misscall_hover", this.fragment.resources));
        this.fragment.fragmentManager = this.fragment.getActivity().getSupportFragmentManager();
        // The missed list is created on the first tap and reused afterwards. onStop removes it
        // only when it is non-null.
        if (this.fragment.missedCallsFragment == null) {
            this.fragment.missedCallsFragment = new MissedCallsListFragment();
        }
        this.fragment.transaction = this.fragment.fragmentManager.beginTransaction();
        this.fragment.transaction.replace(R.id.viewfragmiss, this.fragment.missedCallsFragment);
        this.fragment.transaction.commit();
    }
}
