/*
 * Binds one phone number, fixed at construction, to a view, so that a click hands that number to
 * the detail fragment's dialNumber.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class DialNumberClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;

    final String number;

    @Override
    public void onClick(View v) {
        fragment.dialNumber(number);
    }

     DialNumberClickListener(ContactDetailFragment contactdetailfragment, String s) {
        super();
        fragment = contactdetailfragment;
        number = s;
    }
}
