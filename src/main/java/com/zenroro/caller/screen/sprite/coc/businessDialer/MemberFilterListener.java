/*
 * Turns the checked filter radio button into the members screen's filterFlag and then asks that
 * screen to re-query, so the list follows the choice at once.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.widget.RadioGroup;

import com.zenroro.caller.screen.sprite.calllog.R;

/**
 * Sets the members screen's filter (0 all, 1 checked, 2 unchecked) and re-queries the list.
 */
class MemberFilterListener implements RadioGroup.OnCheckedChangeListener {
    final MembersActivity activity;
    MemberFilterListener(MembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.filter_checked) {
            activity.filterFlag = 1;
        } else if (checkedId == R.id.filter_unchecked) {
            activity.filterFlag = 2;
        } else {
            activity.filterFlag = 0;
        }
        // reloadMembers passes the activity to the adapter's filter query, so the flag has to be
        // written before this call.
        activity.reloadMembers();
    }
}
