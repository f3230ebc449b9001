/*
 * Dismisses the call-log popup, then passes the fourth shortcut icon's tag and this row's number
 * to the fragment's launchApp.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class AppFourClickListener2 implements View.OnClickListener {
    final CallLogItemLongClickListener parentListener;
    final String phoneNumber;

    AppFourClickListener2(CallLogItemLongClickListener listener, String phone) {
        this.parentListener = listener;
        this.phoneNumber = phone;
    }

    @Override
    public void onClick(View view) {
        parentListener.fragment.popupWindow.dismiss();
        // The tag is read at click time from the icon the long-press handler last stored on the
        // fragment.
        parentListener.fragment.launchApp(parentListener.fragment.appFourIcon.getTag().toString(), this.phoneNumber);
    }
}
