/*
 * Handles a tap on a group-member row: it builds the contact's lookup URI from the row, then
 * either completes a pending add-to-favourites pick or opens ContactDetailActivity. The favourites
 * path clears the PageFlags flag, adds the contact by name when one is found, shows a toast and
 * returns the pager to page 0.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

class GroupMemberClickListener implements OnItemClickListener{

    final GroupMembersFragment groupFragment;

    GroupMemberClickListener(GroupMembersFragment theFragment){
        this.groupFragment = theFragment;

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Cursor c = groupFragment.adapter.getCursor();
        // The position indexes the fragment's current adapter cursor, which applySearch may have
        // replaced.
        c.moveToPosition(position);

        // Columns are found by name rather than position, so the group projection must keep the
        // contact ID and lookup key columns.
        Uri contactLookupUri = Contacts.getLookupUri(
                c.getLong(c.getColumnIndex(ContactsContract.Data.CONTACT_ID)),

                c.getString(c.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY))
        );

        if(PageFlags.addToFavoritesOnPick==true){
            // Cleared before the name lookup, so the flag serves one tap even when no name is
            // found.
            PageFlags.addToFavoritesOnPick = false;
            String msg = "";



            msg+=ContactKeyHelper.getContactName(groupFragment.getActivity().getApplicationContext(), contactLookupUri);
            if(!msg.equals("")){
                ContactKeyHelper.addToFavorites(groupFragment.getActivity().getApplicationContext(), msg);

                msg+=" Added to favorite";
                Toast.makeText(groupFragment.getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }

            Starting_Activity.viewPager.setCurrentItem(0);

        }else{
            Intent detailIntent = new Intent(groupFragment.getActivity(), ContactDetailActivity.class);
            detailIntent.setData(contactLookupUri);
            // The back label passed to the detail screen is "Contacts" here too.
            detailIntent.putExtra("backlabel", "Contacts");
            groupFragment.startActivity(detailIntent);
            DetailNavigation.backFlag = true;
            groupFragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
        }
    }

}
