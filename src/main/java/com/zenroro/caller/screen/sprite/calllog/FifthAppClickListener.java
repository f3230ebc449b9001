/*
 * Fifth shortcut in the long-press popup: closes the popup, then launches the app named by the
 * fifth icon's tag, for the captured number.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class FifthAppClickListener implements View.OnClickListener {
    final String number;
    final CallItemLongClickListener listener;

    FifthAppClickListener(CallItemLongClickListener listener, String number) {
        this.listener = listener;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        listener.adapter.callLogFragment.popupWindow
                .dismiss();
        // The tag is read at click time from the fragment's current icon field.
        listener.adapter.callLogFragment.launchApp(listener.adapter.callLogFragment.appFiveIcon.getTag().toString(), number);
    }
}
