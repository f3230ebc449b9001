package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Second shortcut slot: closes the popup and opens the app named by appIcon2's tag for the
 * captured number.
 */
class AppShortcut2ClickListener implements View.OnClickListener {
    final RecentCallItemLongClickListener parent;
    final String number;

    AppShortcut2ClickListener(RecentCallItemLongClickListener parent, String number) {
        this.parent = parent;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.popupWindow.dismiss();
        parent.fragment.openMessagingApp(parent.fragment.appIcon2.getTag().toString(), number);
    }
}
