/*
 * Ties one phone number to a view on the contact detail screen. The number is fixed when the
 * listener is built, so every number row needs its own listener.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

import com.zenroro.caller.screen.sprite.coc.callmanager.AppMessenger;

/**
 * Opens an SMS to the captured number through AppMessenger, building a new messenger with the current
 * activity on each click.
 */
class SmsNumberClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;
    /**
     * Passed to sendSms exactly as given, with no formatting or check here.
     */
    final String number;

    @Override
    public void onClick(View v) {
        (new AppMessenger(fragment.getActivity())).sendSms(number);
    }

    SmsNumberClickListener(ContactDetailFragment contactdetailfragment, String number) {
        super();
        fragment = contactdetailfragment;
        this.number = number;
    }
}
