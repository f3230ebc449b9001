/*
 * Shows a contact's address in the Maps app through a geo search intent, or a toast when no
 * installed activity can handle it.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OpenMapClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;

    final String address;

    @Override
    public void onClick(View v) {

        // Coordinates 0,0 with a q parameter ask for a search on the text. For example, address 10
        // Main St gives geo:0,0?q=10 Main St.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("geo:0,0?q=" + address));
        intent.setPackage("com.google.android.apps.maps");
        PackageManager packageManager = fragment.getActivity().getPackageManager();
        // resolveActivity returns null when the Maps package is not installed, so the toast is
        // shown instead of calling startActivity.
        if (intent.resolveActivity(packageManager) != null) {
            fragment.getActivity().startActivity(intent);
        } else {
            Toast.makeText(fragment.getActivity(), "No Application Available on device to perform this Action", Toast.LENGTH_SHORT).show();
        }

    }

    OpenMapClickListener(ContactDetailFragment contactdetailfragment, String address) {
        super();
        fragment = contactdetailfragment;
        this.address = address;
    }
}
