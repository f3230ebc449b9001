/*
 * Click listener for a phone row in ContactDetailFragment: the fragment and number are fixed when
 * the listener is built, and every tap passes that same number to the fragment's dialNumber.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Behaves like DialNumberClickListener: it dials the number captured at construction.
 */
class PhoneRowCallClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;
    final String number;

    @Override
    public void onClick(View v) {
        fragment.dialNumber(number);
    }

    PhoneRowCallClickListener(ContactDetailFragment contactdetailfragment, String s) {
        super();
        fragment = contactdetailfragment;
        number = s;
    }
}
