package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Sixth shortcut slot: closes the popup and opens the app named by appIcon6's tag for the number.
 */
class AppShortcut6ClickListener implements View.OnClickListener {
    final RecentCallItemLongClickListener parent;
    final String number;

    AppShortcut6ClickListener(RecentCallItemLongClickListener parent, String number) {
        this.parent = parent;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.popupWindow.dismiss();
        parent.fragment.openMessagingApp(parent.fragment.appIcon6.getTag().toString(), number);
    }
}
