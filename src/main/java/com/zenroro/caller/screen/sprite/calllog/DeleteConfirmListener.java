/*
 * Acts on the answer to the confirmation dialog that DeleteContactClickListener shows. Yes deletes
 * the contact through ContactKeyHelper, opens Starting_Activity asking for the contacts screen,
 * removes the shortcut named by the toolbar title, and closes the dialog. No only closes the
 * dialog.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;
import android.content.Intent;

import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    final ContactDetailFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                // ownerLabel is read from the fragment, where DeleteContactClickListener stored it
                // just before showing this dialog.
                ContactKeyHelper.deleteContact(fragment.getActivity(),(String) fragment.phoneNumbers.get(0),fragment.ownerLabel);
                Intent intent = new Intent(fragment.getActivity(), Starting_Activity.class);
                intent.putExtra("GoTo", "GoToContacts");
                fragment.startActivity(intent);

                fragment.removeShortcut(fragment.collapsingToolbar.getTitle().toString().trim()+"");
                dialog.dismiss();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }

    }

    DeleteConfirmListener(ContactDetailFragment contactdetailfragment) {
        super();
        fragment = contactdetailfragment;
    }
}
