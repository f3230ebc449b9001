/*
 * Toggles the favorite state of the shown contact. The fragment's isStarred check on contactId
 * picks add or remove, ContactKeyHelper applies it by contact name, and the button label switches
 * through themed strings.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.Toast;

import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

class FavoriteToggleClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.refreshAd();
        String s = (new StringBuilder()).append("").append(fragment.collapsingToolbar.getTitle().toString().trim()).toString();
        // An empty toolbar title skips the toggle with no toast, although the ad refresh above has
        // already run.
        if(!s.equals("")){
            if(!fragment.isStarred(fragment.contactId)){
                ContactKeyHelper.addToFavorites(fragment.getActivity(),s);
                Toast.makeText(fragment.getActivity(), "Favorite Saved!", Toast.LENGTH_SHORT).show();
                // After an add, the label offers removal, and after a remove it offers adding, so
                // it always names the next action.
                fragment.addToFavoriteText.setText(fragment.themeHelper.getString("remove_from_fav", fragment.themeResources));
            }
            else {
                ContactKeyHelper.removeFromFavorites(fragment.getActivity(),s);
                Toast.makeText(fragment.getActivity(), "Contact Removed From Favorite!", Toast.LENGTH_SHORT).show();
                fragment.addToFavoriteText.setText(fragment.themeHelper.getString("add_to_fav", fragment.themeResources));
            }
        }
    }

    FavoriteToggleClickListener(ContactDetailFragment contactdetailfragment) {
        super();
        fragment = contactdetailfragment;
    }
}
