/*
 * Toggles the block state of every number of the contact shown in ContactDetailFragment. The
 * button label decides the direction. When it reads the theme's "block_con" text, all numbers are
 * written true to the "settings" preferences and the label flips to "unblock_con". Otherwise they
 * are written false and the label flips back. The label is the only record of the current state
 * that this handler reads, so whatever sets it first decides which way the first tap goes.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.Toast;

class BlockContactClickListener implements View.OnClickListener {

    final ContactDetailFragment fragment;

    BlockContactClickListener(ContactDetailFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {


        // With no numbers there is nothing to store, so only a toast is shown.
        if (fragment.phoneNumbers.size() == 0) {
            Toast.makeText(fragment.getActivity(), "Enter Number first to Block!", Toast.LENGTH_SHORT).show();
        } else {
            // The direction of the toggle is chosen from the label currently shown.
            if (fragment.blockContactText.getText().toString().equals(fragment.themeHelper.getString("block_con", fragment.themeResources))) {
                fragment.blockContactText.setText(fragment.themeHelper.getString("unblock_con", fragment.themeResources));

                // The preferences handle is stored on the fragment's own field, so other fragment
                // code sees the same object.
                fragment.settings = fragment.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = fragment.settings.edit();


                // Every number is written, so a contact with several numbers is blocked or
                // unblocked as a whole.
                for (int k = 0; fragment.phoneNumbers.size() > k; k++) {


                    // Keys are numbers with separators stripped, for example "+1 555-0100" becomes
                    // "+15550100", so formatting differences map to one key. true marks the number
                    // blocked.
                    editor.putBoolean(PhoneNumberUtils.stripSeparators(fragment.phoneNumbers.get(k)), true);
                }
                editor.commit();
                // Runs after commit, so the stored state is already written.
                fragment.refreshAd();
            } else {
                // Any label other than the exact "block_con" text is taken as the unblock
                // direction, including text from a different theme.
                fragment.blockContactText.setText(fragment.themeHelper.getString("block_con", fragment.themeResources));

                fragment.settings = fragment.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = fragment.settings.edit();
                for (int k = 0; fragment.phoneNumbers.size() > k; k++) {


                    // Unblocking writes false rather than removing the key.
                    editor.putBoolean(PhoneNumberUtils.stripSeparators(fragment.phoneNumbers.get(k)), false);
                }
                editor.commit();
                fragment.refreshAd();
            }
        }

    }
}
