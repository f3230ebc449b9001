package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

import com.zenroro.caller.screen.sprite.coc.callmanager.AppMessenger;

/**
 * Messages the first stored number. An empty phoneNumbers makes get(0) throw.
 */
class SkypeMessageClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;

    @Override
    public void onClick(View v) {
        (new AppMessenger(fragment.getActivity())).openSkype(fragment.phoneNumbers.get(0).toString());
    }

    SkypeMessageClickListener(ContactDetailFragment contactdetailfragment) {
        super();
        fragment = contactdetailfragment;
    }
}
