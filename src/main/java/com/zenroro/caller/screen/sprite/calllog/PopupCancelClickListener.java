/*
 * Adds no behaviour of its own: every Cancel tap runs the inherited slide-down animation and
 * delayed dismiss unchanged.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Dialog;

/**
 * Cancel in the clear-log panel: closes it the same way as a tap beside it.
 */
class PopupCancelClickListener extends PopupOutsideClickListener {

    PopupCancelClickListener(CalllogListFragment fragment, Dialog dialog) {
        super(fragment, dialog);
    }
}
