/*
 * Opens a calendar from the options screen by trying three intents in turn: the Google Calendar
 * launch intent, then ACTION_EDIT for the calendar event type, then ACTION_VIEW of the calendar
 * time URI. Each failure moves on to the next attempt, and a failure of the last one is ignored.
 * The options screen is closed afterwards in every case.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

class CalendarLaunchListener implements View.OnClickListener {

    final OptionsActivity activity;

    CalendarLaunchListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            PackageManager manager = activity.getPackageManager();
            // A null launch intent, returned when the package is not installed, makes setFlags
            // throw and starts the fallbacks.
            Intent i = manager.getLaunchIntentForPackage("com.google.android.calendar");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(i);
        } catch (Exception ex) {
            try {
                Intent i = new Intent(Intent.ACTION_EDIT);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setType("vnd.android.cursor.item/event");
                activity.startActivity(i);
            } catch (Exception e) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setData(Uri.parse("content://com.android.calendar/time"));
                try {
                    activity.startActivity(i);
                } catch (Exception e1) {
                }
            }
        }
        activity.onBackPressed();
    }
}
