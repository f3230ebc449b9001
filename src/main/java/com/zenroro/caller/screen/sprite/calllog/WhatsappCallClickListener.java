/*
 * On click, calls AppMessenger.startWhatsappCall with the first entry of the fragment's
 * phoneNumbers. get(0) expects at least one number there.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

import com.zenroro.caller.screen.sprite.coc.callmanager.AppMessenger;

class WhatsappCallClickListener implements android.view.View.OnClickListener {

    final ContactDetailFragment fragment;

    @Override
    public void onClick(View v) {
        (new AppMessenger(fragment.getActivity())).startWhatsappCall(fragment.phoneNumbers.get(0).toString());
    }

     WhatsappCallClickListener(ContactDetailFragment contactdetailfragment) {
        super();
        fragment = contactdetailfragment;
    }
}
