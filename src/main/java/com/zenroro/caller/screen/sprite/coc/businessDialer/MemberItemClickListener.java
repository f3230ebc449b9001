/*
 * Handles a tap on a member row. When BusinessCallService is not running, it asks whether to call
 * only this member or to run calls from this position on. Otherwise a toast reports that a call is
 * running.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final MembersActivity activity;
    MemberItemClickListener(MembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("_!itemclick", " = "+position);
        // The check stops a single call or a second run from starting while a run is active.
        if(!MembersActivity.isServiceRunning(activity, BusinessCallService.class, activity.getApplicationContext())) {
            AlertDialog.Builder adb = new AlertDialog.Builder(activity);
            adb.setMessage("Do you want to call only this member or start calling all members from here?");
            adb.setPositiveButton("Start from here", new StartCallFromPositionListener(this, position));
            adb.setNegativeButton("Only this member", new CallSingleMemberListener(this, position));
            adb.show().show();
        } else {
            Toast.makeText(activity.getApplicationContext(), "Call is already Running", Toast.LENGTH_SHORT).show();
        }
    }
}
