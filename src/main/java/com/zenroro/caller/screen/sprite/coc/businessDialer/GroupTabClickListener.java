/*
 * Forwards a tab tap to the main activity's showTab with an index fixed at construction, so each
 * tab needs its own listener instance.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.view.View;

/**
 * A tap on one of the business dialer's tabs.
 */
class GroupTabClickListener implements View.OnClickListener {
    final BusinessDialerMainActivity activity;
    final int index;
    GroupTabClickListener(BusinessDialerMainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.showTab(index);
    }
}
