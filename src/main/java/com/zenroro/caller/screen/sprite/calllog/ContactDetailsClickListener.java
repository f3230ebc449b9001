/*
 * On click, asks the detail fragment to add a shortcut named by the collapsing toolbar's title,
 * with leading and trailing whitespace trimmed.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class ContactDetailsClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.addShortcut((new StringBuilder()).append("").append(fragment.collapsingToolbar.getTitle().toString().trim()).toString());
    }

    ContactDetailsClickListener(ContactDetailFragment contactdetailfragment) {
        super();
        fragment = contactdetailfragment;
    }
}
