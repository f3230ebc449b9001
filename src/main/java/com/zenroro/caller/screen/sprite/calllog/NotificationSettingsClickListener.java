/*
 * Opens the system notification listener settings when the access banner is tapped. onResume shows
 * that banner only while this package lacks listener access.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.view.View;

class NotificationSettingsClickListener implements View.OnClickListener {
    final MissedCallFragment fragment;

    NotificationSettingsClickListener(MissedCallFragment missedCallFragment) {
        this.fragment = missedCallFragment;
    }

    @Override
    public void onClick(View paramView) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        this.fragment.startActivity(intent);
    }
}
