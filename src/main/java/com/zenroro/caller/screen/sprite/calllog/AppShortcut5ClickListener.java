package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Fifth shortcut slot: closes the popup and opens the app named by appIcon5's tag for the number.
 */
class AppShortcut5ClickListener implements View.OnClickListener {
    final RecentCallItemLongClickListener parent;
    final String number;

    AppShortcut5ClickListener(RecentCallItemLongClickListener parent, String number) {
        this.parent = parent;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.popupWindow.dismiss();
        parent.fragment.openMessagingApp(parent.fragment.appIcon5.getTag().toString(), number);
    }
}
