/*
 * One listener is built per email, holding the address and its ContactDetailFragment. The click
 * builds a mailto URI and starts it through the fragment's activity, so the fragment must still be
 * attached.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens a mail composer addressed to the contact's email row.
 */
class EmailClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;

    final String email;

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle mailto links.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        PackageManager packageManager = fragment.getActivity().getPackageManager();
        // Resolved first, as OpenMapClickListener does, so a device without a mail app gets a toast.
        if (intent.resolveActivity(packageManager) != null) {
            fragment.getActivity().startActivity(intent);
        } else {
            Toast.makeText(fragment.getActivity(), "No Application Available on device to perform this Action", Toast.LENGTH_SHORT).show();
        }
    }

    EmailClickListener(ContactDetailFragment contactdetailfragment, String s) {
        super();
        fragment = contactdetailfragment;
        email = s;
    }
}
