/*
 * Clears a contact's default number by writing the word empty under default_number plus the suffix
 * given at construction. It then hides the default-number text and its divider and confirms with a
 * toast.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class RemoveDefaultNumberClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;

    final SharedPreferences preferences;
    final String suffix;

    @Override
    public void onClick(View v) {
        android.content.SharedPreferences.Editor editor = preferences.edit();
        // For the suffix Ann the key is default_numberAnn. The key is kept, holding the literal
        // empty, rather than being removed.
        editor.putString((new StringBuilder()).append("default_number").append(suffix).toString(), "empty");
        editor.commit();
        fragment.setDefaultNumberText.setVisibility(View.GONE);
        fragment.divider9.setVisibility(View.GONE);
        Toast.makeText(fragment.getActivity(), "Default number removed", Toast.LENGTH_SHORT).show();
    }

    RemoveDefaultNumberClickListener(ContactDetailFragment contactdetailfragment, SharedPreferences sharedpreferences, String s) {
        super();
        fragment = contactdetailfragment;
        preferences = sharedpreferences;
        suffix = s;
    }
}
