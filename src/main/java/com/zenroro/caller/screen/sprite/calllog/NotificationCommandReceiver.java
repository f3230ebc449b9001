/*
 * Handles NotificationService command broadcasts according to the "command" extra. "clearall"
 * cancels the tracked notification and broadcasts "read_notification". "remove_own_notification"
 * resets the missed-call counter in memory and in preferences and cancels notification id 9999.
 * "read_notification" marks new missed calls in the call log as read.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.CallLog.Calls;
import android.util.Log;

class NotificationCommandReceiver extends BroadcastReceiver {
    final NotificationService service;

    NotificationCommandReceiver(final NotificationService service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra must be present, because a null command throws NullPointerException on the
        // equals call.
        if (intent.getStringExtra("command").equals("clearall")) {
            // From Lollipop on, the notification is cancelled by key; from Jelly Bean MR2 up to
            // Lollipop, it is cancelled by package, tag and id 1; older releases do nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Log.d("_!Key", " = " + service.notificationKey);
                service.cancelNotification(service.notificationKey);
                Intent i = new Intent(NotificationService.ACTION);
                i.putExtra("command", "read_notification");
                service.sendBroadcast(i);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                service.cancelNotification(service.notificationPackage, service.notificationTag, 1);
                Intent i = new Intent(NotificationService.ACTION);
                i.putExtra("command", "read_notification");
                service.sendBroadcast(i);
            }
        } else if (intent.getStringExtra("command").equals("remove_own_notification")) {
            NotificationService.missedCallCount = 0;
            service.preferences = service.getApplicationContext().getSharedPreferences("missedcall_counter",
                    Context.MODE_PRIVATE);
            service.editor = service.preferences.edit();
            // commit writes the zero synchronously, so the next read of the preference sees it.
            service.editor.putInt("number_missed_call", 0).commit();

            service.notificationManager.cancel(9999);
        } else if (intent.getStringExtra("command").equals("read_notification")) {
            ContentValues values = new ContentValues();
            values.put(Calls.NEW, 0);
            // IS_READ exists only from Ice Cream Sandwich on, so older releases clear only the NEW
            // flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                values.put(Calls.IS_READ, 1);
            }
            // Builds "new = 1 AND type = ?" with the missed-call type bound as the argument, so
            // only unseen missed calls change.
            StringBuilder where = new StringBuilder();
            where.append(Calls.NEW);
            where.append(" = 1 AND ");
            where.append(Calls.TYPE);
            where.append(" = ?");

            service.getContentResolver().update(Calls.CONTENT_URI, values, where.toString(),
                    new String[]{Integer.toString(Calls.MISSED_TYPE)});

            ContentValues readValues = new ContentValues();
            readValues.put(Calls.IS_READ, true);
            context.getContentResolver().update(Calls.CONTENT_URI, readValues,
                    where.toString(), new String[]{Integer.toString(Calls.MISSED_TYPE)});
        }
    }
}
