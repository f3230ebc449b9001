/*
 * Click handler that opens WhatsApp for one number from a contact detail screen.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

import com.zenroro.caller.screen.sprite.coc.callmanager.AppMessenger;

/**
 * Passes the captured number to AppMessenger.openWhatsApp, building a new messenger with the current
 * activity on each click.
 */
class WhatsappMessageClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;
    final String number;

    @Override
    public void onClick(View v) {
        (new AppMessenger(fragment.getActivity())).openWhatsApp(number);
    }

    /**
     * The number is fixed when the listener is built, but the activity is looked up from the
     * fragment at click time, so the messenger always uses the fragment's current host.
     */
    WhatsappMessageClickListener(ContactDetailFragment contactdetailfragment, String number) {
        super();
        fragment = contactdetailfragment;
        this.number = number;
    }
}
