/*
 * Opens the system contact editor for the fragment's contactUri, then finishes the hosting
 * activity with the trans_left animations.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class EditContactClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(fragment.contactUri, ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        fragment.startActivity(intent);
        // The detail screen is not kept under the editor. overridePendingTransition is called
        // after startActivity and finish so that its animations apply to this switch.
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    EditContactClickListener(ContactDetailFragment contactdetailfragment) {
        super();
        fragment = contactdetailfragment;
    }
}
