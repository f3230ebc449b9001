package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.telephony.PhoneStateListener;

/**
 * Passes the phone's call state to the call service.
 */
class CallStateListener extends PhoneStateListener {
    final BusinessCallService service;
    CallStateListener(BusinessCallService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        service.onCallState(state);
    }
}
