package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class ReturnToStartListener implements View.OnClickListener {
    final OutgoingCallerScreen screen;

    ReturnToStartListener(final OutgoingCallerScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(final View view) {
        // Moves the static pager, when the main screen exists, to page index 2 before this screen
        // finishes.
        if (Starting_Activity.viewPager != null)
            Starting_Activity.viewPager.setCurrentItem(2);
        screen.finish();
        screen.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }
}
