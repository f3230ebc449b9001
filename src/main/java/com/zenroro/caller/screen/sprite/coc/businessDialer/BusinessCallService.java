/*
 * Runs an unattended calling session over a group's members, with no bound client. onStartCommand
 * loads the numbers, resets the called marks and places the first call. The phone state listener
 * reports through onCallState, which detects the end of each call, and onCallEnded records it and
 * schedules NextCallRunnable. That runnable drives tick every 100 ms until the wait is over, and
 * then placeCall starts the next call.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls the members of a group one after another, starting at "position" of the list that
 * "filterFlag" selects (0 all, 1 checked, 2 unchecked). When a call ends it marks the member as
 * called and broadcasts ACTION_CALL_COMPLETED with "pos" and "count". After 10 s, not counting the
 * time MembersActivity.paused is set, it calls the next member. It stops after the last call.
 */
public class BusinessCallService extends Service {

    public static final String ACTION_CALL_COMPLETED =
            "com.zenroro.caller.screen.sprite.coc.businessDialer.CALL_COMPLETED";
    /**
     * Ten seconds of unpaused waiting between the end of one call and the start of the next.
     */
    static final int WAIT_MILLIS = 10000;
    /**
     * The polling step of that wait: 10000 / 100 = 100 unpaused ticks.
     */
    static final int TICK_MILLIS = 100;

    GroupDatabase database;
    TelephonyManager telephonyManager;
    CallStateListener callStateListener;
    Handler handler;
    NextCallRunnable nextCallRunnable;
    int groupId;
    int position;
    /** The filtered members' numbers, read when the run starts. */
    final List<String> numbers = new ArrayList<>();
    /** True from the moment the current call went off hook until it ended. */
    boolean callActive;
    /**
     * True from placeCall until the call ends, so call-state changes outside a run are ignored.
     */
    boolean waitingForCall;
    int waitedMillis;

    @Override
    public void onCreate() {
        super.onCreate();
        database = new GroupDatabase(this);
        handler = new Handler();
        nextCallRunnable = new NextCallRunnable(this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        callStateListener = new CallStateListener(this);
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new start cancels any wait left from an earlier run, so two runs never place calls
        // side by side.
        handler.removeCallbacks(nextCallRunnable);
        // -1 when the extra is missing.
        groupId = intent.getIntExtra("group_id", -1);
        position = intent.getIntExtra("position", 0);
        int filterFlag = intent.getIntExtra("filterFlag", 0);
        Cursor cursor;
        if (filterFlag == 1) {
            cursor = database.getMembersChecked(groupId);
        } else if (filterFlag == 2) {
            cursor = database.getMembersUnchecked(groupId);
        } else {
            cursor = database.getMembersAll(groupId);
        }
        numbers.clear();
        while (cursor.moveToNext()) {
            numbers.add(cursor.getString(cursor.getColumnIndex(database.numberColumn)));
        }
        cursor.close();
        // A new run starts unpaused and with no member marked as called.
        MembersActivity.paused = false;
        database.setMemberColor(groupId, null, 0);
        // A start position outside the list, including any position on an empty list, ends the
        // service without calling.
        if (position < 0 || position >= numbers.size()) {
            stopSelf();
        } else {
            placeCall();
        }
        // Not sticky, so the system does not restart the service with a null intent after killing
        // it.
        return START_NOT_STICKY;
    }

    void placeCall() {
        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(numbers.get(position))));
        MembersActivity.putSimSlot(this, call);
        // Needed to start an activity from a service context.
        call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callActive = false;
        waitingForCall = true;
        startActivity(call);
    }

    /** The phone state changed: a call going off hook and then idle is the end of the current call. */
    void onCallState(int state) {
        if (!waitingForCall) {
            return;
        }
        // An IDLE that arrives before any OFFHOOK is ignored; only off hook followed by idle ends
        // the call.
        if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            callActive = true;
        } else if (state == TelephonyManager.CALL_STATE_IDLE && callActive) {
            callActive = false;
            waitingForCall = false;
            onCallEnded();
        }
    }

    void onCallEnded() {
        database.setMemberColor(groupId, numbers.get(position), 1);
        Intent done = new Intent(ACTION_CALL_COMPLETED);
        // Restricted to this app's package, so only its own receivers get the progress.
        done.setPackage(getPackageName());
        done.putExtra("pos", position);
        done.putExtra("count", numbers.size());
        sendBroadcast(done);
        // For example, with 5 numbers, ending the call at position 3 schedules position 4, and
        // ending at 4 stops the service.
        if (position + 1 < numbers.size()) {
            position++;
            waitedMillis = 0;
            // waitedMillis is reset before the first tick, so each wait starts from zero.
            handler.postDelayed(nextCallRunnable, TICK_MILLIS);
        } else {
            stopSelf();
        }
    }

    /** One 100 ms tick of the wait before the next call; paused ticks do not count. */
    void tick() {
        // While paused, ticks keep arriving every 100 ms but add nothing, so a 4 s pause stretches
        // the wait to 14 s.
        if (!MembersActivity.paused) {
            waitedMillis += TICK_MILLIS;
        }
        if (waitedMillis >= WAIT_MILLIS) {
            placeCall();
        } else {
            handler.postDelayed(nextCallRunnable, TICK_MILLIS);
        }
    }

    @Override
    public void onDestroy() {
        // Pending ticks and the call-state listener are stopped before the database closes, so
        // neither can run against it afterwards.
        handler.removeCallbacks(nextCallRunnable);
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        database.close();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
