/*
 * Sends a one-off clearall command as a broadcast on NotificationService.ACTION. It only has an
 * effect while the service is running with its receiver registered.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.Intent;

/**
 * Asks the app's notification listener to clear the system's missed-call notification; the
 * listener then marks those calls as read.
 */
class NotificationReader {
    final Context context;

    NotificationReader(Context context) {
        this.context = context;
    }

    void readNotifications() {
        Intent intent = new Intent(NotificationService.ACTION);
        intent.putExtra("command", "clearall");
        context.sendBroadcast(intent);
    }
}
