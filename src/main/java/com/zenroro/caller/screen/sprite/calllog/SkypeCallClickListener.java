/*
 * Starts a Skype call from the contact detail screen. Each click builds a new AppMessenger on the
 * fragment's current activity and passes it the first stored number as a string.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

import com.zenroro.caller.screen.sprite.coc.callmanager.AppMessenger;

/**
 * Calls the first stored number on Skype. An empty phoneNumbers makes get(0) throw.
 */
class SkypeCallClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;

    @Override
    public void onClick(View v) {
        (new AppMessenger(fragment.getActivity())).openSkype(fragment.phoneNumbers.get(0).toString());
    }

    SkypeCallClickListener(ContactDetailFragment contactdetailfragment) {
        super();
        fragment = contactdetailfragment;
    }
}
