package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Third shortcut slot: closes the popup and opens the app named by appIcon3's tag for the number.
 */
class AppShortcut3ClickListener implements View.OnClickListener {
    final RecentCallItemLongClickListener parent;
    final String number;

    AppShortcut3ClickListener(RecentCallItemLongClickListener parent, String number) {
        this.parent = parent;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.popupWindow.dismiss();
        parent.fragment.openMessagingApp(parent.fragment.appIcon3.getTag().toString(), number);
    }
}
