/*
 * Toggles the favorites list between its two modes on each click. It flips the fragment's
 * editMode, relabels the edit button, requeries the starred contacts and puts a fresh adapter
 * built with the new mode on the list. Every query asks for starred=1 rows; displayByLastName
 * picks the name column and useSortKey picks the order, giving four variants that match those in
 * FavoritesFragment. An interstitial ad is offered after every toggle.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

class EditToggleClickListener implements View.OnClickListener {
	final FavoritesFragment fragment;

	EditToggleClickListener(FavoritesFragment favoritesfragment) {
		fragment = favoritesfragment;
	}

	@Override
	public void onClick(View view) {
		// Both branches give the list a new adapter, so the shown one closes its cursors first.
		fragment.adapter.close();
		// editMode is a Boolean unboxed here, so it must not be null; the fragment starts it at
		// true, so the first click takes the else branch below and turns it false.
		if (!fragment.editMode) {
			fragment.editMode = true;
            // On entering the true mode the button shows the theme's edit_text string; the else
            // branch shows done_text instead.
            fragment.editButton.setText(fragment.themeResources.getString("edit_text", fragment.resources));
			// displayByLastName selects the display_name column ordered by sort_key or
			// display_name; otherwise the alt column is ordered by sort_key_alt or
			// display_name_alt.
			if (fragment.displayByLastName) {
				if (ContactKeyHelper.useSortKey()) {
                    fragment.cursor = fragment.getActivity().getContentResolver().query(android.provider.ContactsContract.Contacts.CONTENT_URI, new String[]{
                            "display_name", "_id", "has_phone_number", "photo_id"
					}, "starred=?", new String[]{
                            "1"
					}, "sort_key");
				} else {
                    fragment.cursor = fragment.getActivity().getContentResolver().query(android.provider.ContactsContract.Contacts.CONTENT_URI, new String[]{
                            "display_name", "_id", "has_phone_number", "photo_id"
					}, "starred=?", new String[]{
                            "1"
					}, "display_name");
				}
			} else if (ContactKeyHelper.useSortKey()) {
                fragment.cursor = fragment.getActivity().getContentResolver().query(android.provider.ContactsContract.Contacts.CONTENT_URI, new String[]{
                        "display_name_alt", "_id", "has_phone_number", "photo_id"
				}, "starred=?", new String[]{
                        "1"
				}, "sort_key_alt");
			} else {
                fragment.cursor = fragment.getActivity().getContentResolver().query(android.provider.ContactsContract.Contacts.CONTENT_URI, new String[]{
                        "display_name_alt", "_id", "has_phone_number", "photo_id"
				}, "starred=?", new String[]{
                        "1"
				}, "display_name_alt");
            }
            // The adapter receives the freshly set editMode together with the new cursor, so its
            // rows are built for the mode just chosen.
            fragment.adapter = new FavoritesAdapter(fragment.getActivity(), fragment.editMode, fragment.cursor, fragment.showIcons, fragment.displayByLastName, fragment.themeResources, fragment.resources, fragment.interstitialAd);
            fragment.setListAdapter(fragment.adapter);
		} else {
            fragment.editButton.setText(fragment.themeResources.getString("done_text", fragment.resources));
			fragment.editMode = false;
			// These are the same four queries as above, chosen the same way, so only the mode and
			// the label differ between the branches.
			if(fragment.displayByLastName)
            {
				if (ContactKeyHelper.useSortKey()) {
                    fragment.cursor = fragment.getActivity().getContentResolver().query(android.provider.ContactsContract.Contacts.CONTENT_URI, new String[]{
                            "display_name", "_id", "has_phone_number", "photo_id"
					}, "starred=?", new String[] { "1"
					}, "sort_key");
				} else {
                    fragment.cursor = fragment.getActivity().getContentResolver().query(android.provider.ContactsContract.Contacts.CONTENT_URI, new String[]{
                            "display_name", "_id", "has_phone_number", "photo_id"
					}, "starred=?", new String[]{
                            "1"
					}, "display_name");
				}
			}else if (ContactKeyHelper.useSortKey()) {

                fragment.cursor = fragment.getActivity().getContentResolver().query(android.provider.ContactsContract.Contacts.CONTENT_URI, new String[]{
                        "display_name_alt", "_id", "has_phone_number", "photo_id"
				}, "starred=?", new String[]{
                        "1"
				}, "sort_key_alt");
			} else {
                fragment.cursor = fragment.getActivity().getContentResolver().query(android.provider.ContactsContract.Contacts.CONTENT_URI, new String[]{
                        "display_name_alt", "_id", "has_phone_number", "photo_id"
				}, "starred=?", new String[]{
                        "1"
				}, "display_name_alt");
            }
            fragment.adapter = new FavoritesAdapter(fragment.getActivity(), fragment.editMode, fragment.cursor, fragment.showIcons, fragment.displayByLastName, fragment.themeResources, fragment.resources, fragment.interstitialAd);
            fragment.setListAdapter(fragment.adapter);
		}
		// Runs after either branch, so each toggle shows the heyzap interstitial and, if loaded,
		// the Google one, then loads the next ad.
		fragment.showInterstitialAd();
	}
}
