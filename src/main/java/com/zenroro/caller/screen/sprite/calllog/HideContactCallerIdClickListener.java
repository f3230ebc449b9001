/*
 * Toggles the hidden-caller-id flag for every phone number of the contact shown in
 * ContactDetailFragment. The label on hideCallerIdText decides the direction. When it reads the
 * "hide_c_id" text, each number is stored as true in the "hidecallerid" preferences and the label
 * switches to "unhide_c_id". Otherwise each number is stored as false and the label switches back.
 * Either way the fragment's refreshAd runs after the write.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Toast;

class HideContactCallerIdClickListener implements View.OnClickListener {

    /**
     * Supplies the numbers, the label view and the theme strings, and its settings field is
     * overwritten here.
     */
    final ContactDetailFragment fragment;

    HideContactCallerIdClickListener(ContactDetailFragment fragment) {

        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {

        // With no numbers there is nothing to store, so only a toast is shown.
        if (fragment.phoneNumbers.size() == 0) {
            Toast.makeText(fragment.getActivity(), "Enter Number first to Hide!", Toast.LENGTH_SHORT).show();
        } else {
            // The direction of the toggle is chosen from the label currently shown.
            if (fragment.hideCallerIdText.getText().toString().equals(fragment.themeHelper.getString("hide_c_id", fragment.themeResources))) {
                fragment.hideCallerIdText.setText(fragment.themeHelper.getString("unhide_c_id", fragment.themeResources));

                // Hidden numbers go to "hidecallerid", separate from the "settings" file used for
                // blocking.
                fragment.settings = fragment.getActivity().getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = fragment.settings.edit();


                for (int k = 0; fragment.phoneNumbers.size() > k; k++) {


                    // Keys are numbers with separators stripped, so "+1 555-0100" and "+15550100"
                    // share one entry. true hides the caller id.
                    editor.putBoolean(PhoneNumberUtils.stripSeparators(fragment.phoneNumbers.get(k)), true);
                }
                // commit writes synchronously, so the flags are stored before refreshAd runs.
                editor.commit();
                fragment.refreshAd();
            } else {
                fragment.hideCallerIdText.setText(fragment.themeHelper.getString("hide_c_id", fragment.themeResources));

                fragment.settings = fragment.getActivity().getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = fragment.settings.edit();
                for (int k = 0; fragment.phoneNumbers.size() > k; k++) {


                    // Unhiding writes false rather than removing the key.
                    editor.putBoolean(PhoneNumberUtils.stripSeparators(fragment.phoneNumbers.get(k)), false);
                }
                editor.commit();
                fragment.refreshAd();
            }
        }

    }
}
