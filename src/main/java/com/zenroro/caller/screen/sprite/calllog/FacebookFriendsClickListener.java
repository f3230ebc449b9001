/*
 * Opens ListOfFacebookFriend for the fragment's contactId when fragment.isNetworkAvailable()
 * reports a connection. Otherwise it shows a toast asking the user to check the connection.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class FacebookFriendsClickListener
        implements android.view.View.OnClickListener {

    final ContactDetailFragment fragment;

    FacebookFriendsClickListener(ContactDetailFragment contactDetail) {
        fragment = contactDetail;
    }

    public void onClick(View view) {

        if (fragment.isNetworkAvailable()) {
            Intent intent = new Intent(fragment.getActivity(), ListOfFacebookFriend.class);
            intent.putExtra("contact_id", fragment.contactId);

            fragment.getActivity().startActivity(intent);
        } else {
            // The literal 0 is the toast duration and equals Toast.LENGTH_SHORT.
            Toast.makeText(fragment.getActivity(), "Oops! Please check internet connection.", 0).show();
        }


    }

}
