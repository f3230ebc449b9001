/*
 * On click, calls AppMessenger.openHike with the first entry of the fragment's phoneNumbers.
 * get(0) expects that list to hold at least one number at click time.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

import com.zenroro.caller.screen.sprite.coc.callmanager.AppMessenger;

class HikeMessageClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;

    @Override
    public void onClick(View v) {
        (new AppMessenger(fragment.getActivity())).openHike(fragment.phoneNumbers.get(0).toString());
    }

    HikeMessageClickListener(ContactDetailFragment contactdetailfragment) {
        super();
        fragment = contactdetailfragment;
    }
}
