/*
 * On click, calls AppMessenger.openViber with the first entry of the fragment's phoneNumbers,
 * which must hold at least one number at click time.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

import com.zenroro.caller.screen.sprite.coc.callmanager.AppMessenger;

class ViberMessageClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;

    @Override
    public void onClick(View v) {

        (new AppMessenger(fragment.getActivity())).openViber(fragment.phoneNumbers.get(0).toString());
    }

    ViberMessageClickListener(ContactDetailFragment contactdetailfragment) {
        super();
        fragment = contactdetailfragment;
    }
}
