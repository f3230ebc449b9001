/*
 * A click listener whose onClick does nothing, so taps on the view it is set on have no effect.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final FlaggedNumbersListFragment owner;

    NoOpClickListener(FlaggedNumbersListFragment fragment){
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Intentionally does nothing.
    }
}
