/*
 * Receives the broadcast sent after each call, which carries the "pos" and "count" extras, and
 * updates MembersActivity to match. If more calls remain, it re-enables the progress bar, starts
 * the countdown runnable and shows the pause icon. After the last call, it stops
 * BusinessCallService and asks whether to restart, which RestartCallsListener handles.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.zenroro.caller.screen.sprite.calllog.R;

class CallCompletionReceiver extends BroadcastReceiver {
    final MembersActivity activity;
    CallCompletionReceiver(MembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Example: pos 2 with count 5 gives 3 != 5, so calls remain; pos 4 gives 5 == 5 and takes
        // the completion branch. If both extras are missing, -998 != -999, so it counts as calls
        // remaining.
        if(intent.getIntExtra("pos", -999) + 1 != intent.getIntExtra("count", -999)) {
            activity.progressBar.setEnabled(true);
            // A delay of 0 queues the countdown at once, and CallProgressRunnable then reschedules
            // itself tick by tick.
            activity.handler.postDelayed(activity.progressRunnable, 0);
            activity.playPauseButton.setImageResource(R.drawable.pause);
        } else {
            // Any exception from stopping the service or from building and showing the dialog is
            // swallowed, so the receiver returns without a dialog.
            try {
                activity.stopService(new Intent(activity.getApplicationContext(), BusinessCallService.class));

                AlertDialog.Builder adb = new AlertDialog.Builder(activity);
                adb.setMessage("All calls are completed. Do you want to restart calls?");
                adb.setPositiveButton("Yes", new RestartCallsListener(this));
                adb.setNegativeButton("No", null);

                adb.create().show();
            } catch (Exception e) {

            }
        }
    }
}
