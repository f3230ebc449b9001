/*
 * Handles a tap on a contacts row by turning the row's cursor data into a contact lookup URI. If
 * the PageFlags favourites flag is set, the tap adds that contact to favourites. Otherwise it
 * opens ContactDetailActivity with the URI and a back label.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

class ContactsItemClickListener implements OnItemClickListener {

    final ContactsFragment fragment;
    ContactsItemClickListener(ContactsFragment theFragment){

        this.fragment = theFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

        AnalyticsHelper.logEvent(fragment.getString(R.string.contact_detail_click),fragment.getString(R.string.contact_detail_from),"All contacts", Starting_Activity.tracker);
        Cursor c = fragment.adapter.getCursor();
        // Moves the current adapter cursor to the tapped position; both projections put _ID in
        // column 0 and LOOKUP_KEY in column 1, so both branches read the same columns.
        c.moveToPosition(position);

        Uri contactLookupUri;
        if (fragment.sortByLastName)
        {
            contactLookupUri = Contacts.getLookupUri(
                    c.getLong(0),
                    c.getString(1)
            );
        }
        else
        {
            contactLookupUri = Contacts.getLookupUri(
                    c.getLong(0),
                    c.getString(1)
            );
        }


        if(PageFlags.addToFavoritesOnPick==true){
            // The flag is cleared first, so only one tap is used for the favourites pick.
            PageFlags.addToFavoritesOnPick = false;
            String msg = "";
            msg+=ContactKeyHelper.getContactName(fragment.getActivity().getApplicationContext(), contactLookupUri);
            // An empty name skips the favourite and the toast, but the pager still goes back to
            // page 0.
            if(!msg.equals("")){
                ContactKeyHelper.addToFavorites(fragment.getActivity().getApplicationContext(), msg);

                msg+=" Added to favorite";
                Toast.makeText(fragment.getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
            Starting_Activity.viewPager.setCurrentItem(0);

        }else{
            Intent detailIntent = new Intent(fragment.getActivity(), ContactDetailActivity.class);
            detailIntent.setData(contactLookupUri);
            detailIntent.putExtra("backlabel", "Contacts");

            fragment.startActivity(detailIntent);
            // Set after the detail screen starts; the slide-left transition replaces the default
            // activity animation.
            DetailNavigation.backFlag = true;
            fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
        }
    }

}
