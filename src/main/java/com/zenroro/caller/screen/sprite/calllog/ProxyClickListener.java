/*
 * Forwards a click to the fragment's reminderText view, so this view runs the same reminder action
 * as that text.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class ProxyClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.reminderText.performClick();
    }

    ProxyClickListener(ContactDetailFragment contactdetailfragment) {
        super();
        fragment = contactdetailfragment;
    }
}
