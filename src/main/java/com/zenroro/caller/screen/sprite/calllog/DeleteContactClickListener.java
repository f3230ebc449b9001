/*
 * Runs on the delete button. It refreshes the fragment's ad, then copies the first phone number
 * and the trimmed toolbar title onto the fragment before opening the dialog, so
 * DeleteConfirmListener reads values set here.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

/**
 * Asks for confirmation before deleting the shown contact. The answer goes to
 * deleteConfirmListener.
 */
class DeleteContactClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.refreshAd();
        // A contact with no phone numbers gets the toast below and no dialog.
        if(!fragment.phoneNumbers.isEmpty()){
        // ownerNumber receives the first phone number, not a name. Both fields are kept on the
        // fragment for the confirm handler.
        fragment.ownerNumber = (String) fragment.phoneNumbers.get(0);
        fragment.ownerLabel = fragment.collapsingToolbar.getTitle().toString().trim()+"";
        // The number and the label must both be non-empty; otherwise the click ends here with no
        // dialog and no message.
        if(!fragment.ownerNumber.equals("") && !fragment.ownerLabel.equals("")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            if(fragment.ownerLabel != "") {
                // Both buttons share one listener, which tells Yes from No by the button constant
                // it receives.
                builder.setMessage("Do you want to delete " + fragment.ownerLabel + " Contact ?").setPositiveButton("Yes", fragment.deleteConfirmListener)
                        .setNegativeButton("No", fragment.deleteConfirmListener).show();

            } else {
                builder.setMessage("Do you want to delete " + fragment.phoneNumber + " Contact ?").setPositiveButton("Yes", fragment.deleteConfirmListener)
                        .setNegativeButton("No", fragment.deleteConfirmListener).show();
            }

        }
        } else{
            Toast.makeText(fragment.getActivity(), "Enter Name or Number to Delete", Toast.LENGTH_SHORT).show();
        }
    }

    DeleteContactClickListener(ContactDetailFragment contactdetailfragment) {
        super();
        fragment = contactdetailfragment;
    }
}
