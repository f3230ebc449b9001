package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Fourth shortcut slot: closes the popup and opens the app named by appIcon4's tag for the number.
 */
class AppShortcut4ClickListener implements View.OnClickListener {
    final RecentCallItemLongClickListener parent;
    final String number;

    AppShortcut4ClickListener(RecentCallItemLongClickListener parent, String number) {
        this.parent = parent;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.popupWindow.dismiss();
        parent.fragment.openMessagingApp(parent.fragment.appIcon4.getTag().toString(), number);
    }
}
