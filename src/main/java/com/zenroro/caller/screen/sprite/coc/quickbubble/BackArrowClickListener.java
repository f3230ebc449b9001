/*
 * Click handler for the back arrow on the ViewContactNote screen; it holds that screen and passes
 * the click to its onBackPressed.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

class BackArrowClickListener implements View.OnClickListener {

    final ViewContactNote activity;

    BackArrowClickListener(ViewContactNote viewContactNote) {
        activity = viewContactNote;
    }

    @Override
    public void onClick(View v) {
        // The back arrow takes the same path as system back.
        activity.onBackPressed();
    }
}
