/*
 * Lists the members of one contact group, taken from the Data table's group-membership rows whose
 * DATA1 holds the group's ID, with a search that narrows the rows by DISPLAY_NAME. onCreateView
 * sets the group ID, colours, sort column and projection that applySearch and onResume reuse, so
 * both must run after it. applySearch installs a new adapter for each search text. onResume
 * re-queries for the current searchText and swaps the cursor in through CursorSwapRunnable.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

public class GroupMembersFragment extends ListFragment {

    /**
     * The group ID matched against DATA1 of membership rows; it is passed to queries as a string
     * selection argument.
     */
    long groupId;
    Cursor cursor;
    GroupMemberAdapter adapter;
    String groupIdKey = "group_id";
    String[] projection;
    String sortColumn;
    ThemeManager themeResolver;
    Resources resources;

    int nameTextColor;
    int highlightColor;
    int dividerColor;

    public GroupMembersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        Bundle args = this.getArguments();
        if(args != null){
            // A missing group_id entry gives 0; the value is read with getInt, so it must have
            // been stored as an int.
            groupId = args.getInt(groupIdKey,0);
        }
        else{
            // With no arguments at all, the fragment shows group 1.
            groupId = 1;

        }
        themeResolver = new ThemeManager(getActivity());
        resources = themeResolver.getResources();

        nameTextColor = themeResolver.getColor("contact_name_txt",resources);
        highlightColor = themeResolver.getColor("search_text_color",resources);
        dividerColor = themeResolver.getColor("divider_color",resources);

        // SORT_KEY_PRIMARY when ContactKeyHelper.isHoneycombOrNewer() is true, otherwise
        // DISPLAY_NAME; it orders every query and is the projection's last column.
        sortColumn = ContactKeyHelper.isHoneycombOrNewer()? ContactsContract.Contacts.SORT_KEY_PRIMARY
                : ContactsContract.Contacts.DISPLAY_NAME;

        projection = new String[] { ContactsContract.Data._ID,
                ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.Photo.CONTACT_ID, sortColumn};
        // Binds the group ID as a parameter and fixes the MIME type to group membership, so only
        // this group's membership rows come back; the result may be null.
        cursor = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI,projection,
                ContactsContract.Data.DATA1+ "= ? AND " + GroupMembership.MIMETYPE + "='" + GroupMembership.CONTENT_ITEM_TYPE+"'",
                new String[] {String.valueOf(groupId)}, sortColumn);

        // The adapter's constructor reads highlightColor from this fragment, so the colours must
        // be set before this line.
        adapter = new GroupMemberAdapter(this,getActivity()
                .getApplicationContext(), searching, cursor);
        setListAdapter(adapter);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onStart() {
        super.onStart();
        // Configured in onStart because the list view exists only after onCreateView; the click
        // listener reads this fragment's current adapter on each tap.
        getListView().setDivider(null);
        getListView().setFastScrollEnabled(true);
        getListView().setFastScrollAlwaysVisible(true);
        getListView().setSmoothScrollbarEnabled(true);
        getListView().setSelector(R.drawable.ripple_effect);
        getListView().setOnItemClickListener(new GroupMemberClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-runs the query for the current search state and swaps the new cursor in, also when
        // its row count is the same; the cursor it replaces is closed.
        if (adapter != null) {
            Cursor c;
            // A non-empty searchText adds DISPLAY_NAME LIKE with the text wrapped in percent
            // signs, so "an" becomes "%an%" and matches anywhere in the name; a % or _ typed into
            // the text also acts as a LIKE wildcard.
            if(searchText.length()>0){
                c = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI,projection,
                        ContactsContract.Data.DATA1+ "= ? AND " + GroupMembership.MIMETYPE + "='" + GroupMembership.CONTENT_ITEM_TYPE+"' AND " +
                                ContactsContract.Contacts.DISPLAY_NAME+" LIKE ?",
                        new String[] {String.valueOf(groupId), "%" + searchText + "%"}, sortColumn);
            }
            else {
                c = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection,
                        ContactsContract.Data.DATA1 + "= ? AND " + GroupMembership.MIMETYPE + "='" + GroupMembership.CONTENT_ITEM_TYPE + "'",
                        new String[]{String.valueOf(groupId)}, sortColumn);
            }
            if (c != null)
            {
                // The swap runs on the UI thread, which onResume is on, where the adapter and list
                // are touched.
                getActivity().runOnUiThread(new CursorSwapRunnable(this,c));
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // One try block covers the teardown, so an exception at any step, such as a null adapter
        // when no view was created, silently skips the remaining steps.
        try
        {
            setListAdapter(null);
            adapter.highlightSpan = null;
            themeResolver.reset();
            resources = null;
            themeResolver = null;
        }
        catch(Exception e)
        {

        }
    }

    String searchText ="";

    /**
     * Sets searchText and installs an adapter built on a new query, narrowed by name when str is
     * non-empty; onCreateView must have run first, because groupId and sortColumn come from it.
     */
    void applySearch(String str)
    {
        // Builds the same column list as the projection field set in onCreateView, in a local
        // variable that shadows that field.
        String[] projection = new String[] { ContactsContract.Data._ID,
                ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.Photo.CONTACT_ID, sortColumn};
        searchText = str;

        if(searchText.length()>0){
            cursor = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI,projection,
                    ContactsContract.Data.DATA1+ "= ? AND " + GroupMembership.MIMETYPE + "='" + GroupMembership.CONTENT_ITEM_TYPE + "' AND " +
                            ContactsContract.Contacts.DISPLAY_NAME+" LIKE ?",
                    new String[] {String.valueOf(groupId), "%" + searchText + "%"}, sortColumn);

            searching =true;
            // A new adapter is installed instead of swapping the cursor; its highlighting reads
            // the searchText set above.
            adapter = new GroupMemberAdapter(this,getActivity()
                    .getApplicationContext(), searching, cursor);
            setListAdapter(adapter);
        }
        else {

            cursor = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI,projection,
                    ContactsContract.Data.DATA1+ "= ? AND " + GroupMembership.MIMETYPE + "='" + GroupMembership.CONTENT_ITEM_TYPE+"'",
                    new String[] {String.valueOf(groupId)}, sortColumn);
            searching = false;
            adapter = new GroupMemberAdapter(this,getActivity()
                    .getApplicationContext(), searching, cursor);
            setListAdapter(adapter);
        }
    }

    /**
     * A boxed flag that is unboxed when passed to the adapter; it is true while a name search is
     * applied.
     */
    Boolean searching =false;


}
