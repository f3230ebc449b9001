/*
 * Popup button handler that only closes the options popup window held by the owner of
 * CallLogLongClickListener.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class DismissOptionsClickListener implements View.OnClickListener {
    final CallLogLongClickListener options;

    DismissOptionsClickListener(CallLogLongClickListener options) {
        this.options = options;
    }

    public void onClick(View view) {
        options.owner.popupWindow.dismiss();
    }
}
