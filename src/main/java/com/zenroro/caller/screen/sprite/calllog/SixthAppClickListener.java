/*
 * Sixth shortcut in the long-press popup: closes the popup, then launches the app named by the
 * sixth icon's tag, for the captured number.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class SixthAppClickListener implements View.OnClickListener {
    final String number;
    final CallItemLongClickListener listener;

    SixthAppClickListener(CallItemLongClickListener listener, String number) {
        this.listener = listener;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        listener.adapter.callLogFragment.popupWindow
                .dismiss();
        // The tag is read at click time from the fragment's current icon field.
        listener.adapter.callLogFragment.launchApp(listener.adapter.callLogFragment.appSixIcon.getTag().toString(), number);
    }
}
