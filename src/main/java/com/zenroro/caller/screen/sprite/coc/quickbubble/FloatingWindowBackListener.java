/*
 * Closes the floating note window by calling its onBackPressed when the attached view is clicked.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.view.View;

class FloatingWindowBackListener implements View.OnClickListener {

    final FloatingWindow window;

    FloatingWindowBackListener(FloatingWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.onBackPressed();
    }
}
