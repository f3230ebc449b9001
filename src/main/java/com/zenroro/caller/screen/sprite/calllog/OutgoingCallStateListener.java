/*
 * Phone state callback for OutgoingCallerScreen that drives its call timer and closes the screen
 * when the call ends.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class OutgoingCallStateListener extends PhoneStateListener {

    final OutgoingCallerScreen screen;
    Context context;

    public OutgoingCallStateListener(final OutgoingCallerScreen screen,
                              Context context) {
        super();
        this.screen = screen;
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            // Off-hook starts the timer. Idle stops it, unregisters screen.phoneStateListener with
            // LISTEN_NONE and closes the screen. Other states are ignored.
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // For an outgoing call, off-hook is reported once the call is placed, so the timer
                // counts from dialing rather than from the answer.
                screen.callTimer.start();
                break;

            case TelephonyManager.CALL_STATE_IDLE:
                screen.callTimer.stop();
                // Unregistering before finish keeps later idle events from reaching a closed
                // screen.
                screen.telephonyManager.listen(screen.phoneStateListener, PhoneStateListener.LISTEN_NONE);
                screen.finish();
                break;
        }
    }
}
