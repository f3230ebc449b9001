package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * First shortcut slot: closes the popup and opens the app named by appIcon1's tag for the
 * captured number.
 */
class AppShortcut1ClickListener implements View.OnClickListener {
    final RecentCallItemLongClickListener parent;
    final String number;

    AppShortcut1ClickListener(RecentCallItemLongClickListener parent, String number) {
        this.parent = parent;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.popupWindow.dismiss();
        parent.fragment.openMessagingApp(parent.fragment.appIcon1.getTag().toString(), number);
    }
}
