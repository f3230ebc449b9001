/*
 * Shows contacts with a non-empty name, a phone number and a visible group as a fast-scrolling
 * list, optionally narrowed by filter text. The display_by_lastname setting, read when the view is
 * created, chooses SortedContactsQuery or FilterContactsQuery for every query. applyFilter
 * re-queries and installs a fresh ContactsAdapter for each filter. onResume re-runs the query for
 * the current filter and swaps the cursor into the existing adapter through ContactsSwapRunnable.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public class ContactsFragment extends ListFragment {

    SharedPreferences prefs;
    Cursor cursor;
    ContactsAdapter adapter;
    /**
     * From the display_by_lastname preference, default true: true selects SortedContactsQuery and
     * false selects FilterContactsQuery; the adapter and the click listener also read it.
     */
    boolean sortByLastName;

    ThemeManager themeManager;
    android.content.res.Resources resources;
    int nameTextColor;
    int highlightColor;
    int dividerColor;

    /**
     * Passed to each new adapter: true while a non-empty filter is applied, false for the full
     * list.
     */
    Boolean searching =false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        inflater.inflate(R.layout.contactcontaner, null);
        // A private preferences file named "settings"; only the sort preference is read from it.
        prefs = getActivity().getSharedPreferences("settings", android.content.Context.MODE_PRIVATE);
        sortByLastName = prefs.getBoolean("display_by_lastname", true);

        Uri baseUri = Contacts.CONTENT_URI;

        themeManager = new ThemeManager(getActivity());
        resources = themeManager.getResources();

        nameTextColor = themeManager.getColor("contact_name_txt", resources);
        highlightColor = themeManager.getColor("search_text_color", resources);
        dividerColor = themeManager.getColor("divider_color", resources);

        // The first query is always unfiltered; a null result is shown as an empty list by the
        // adapter's getCount.
        if(sortByLastName){
            cursor = getActivity().getContentResolver().query(baseUri,
                    SortedContactsQuery.projection, SortedContactsQuery.selection, null,
                    SortedContactsQuery.sortOrder);
        }else{
            cursor = getActivity().getContentResolver().query(baseUri,
                    FilterContactsQuery.projection, FilterContactsQuery.selection, null,
                    FilterContactsQuery.sortOrder);
        }

        // Passes the current filterText, which stays empty until applyFilter sets it.
        adapter = new ContactsAdapter(getActivity().getApplicationContext()
                , searching, cursor, filterText, sortByLastName, themeManager, resources);
        setListAdapter(adapter);

        // Returns ListFragment's own view, so the list that onStart configures is the standard one
        // ListFragment creates.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    String filterText = "";
    /**
     * Replaces the list with contacts matching str, or with the full list when str is empty. It
     * needs onCreateView to have run, because it uses the theme manager, resources and sort flag
     * set there.
     */
    void applyFilter(String str){

        filterText = str;
        if(filterText.length()>0){
            if(sortByLastName){
                Uri baseContentUri = SortedContactsQuery.filterUri;
                // The filter is URI-encoded and appended as the last path segment of
                // Contacts.CONTENT_FILTER_URI, for example "Ann Lee" as "Ann%20Lee", and the
                // provider does the name matching.
                Uri lookupUri = Uri.withAppendedPath(baseContentUri, Uri.encode(filterText));

                cursor = getActivity().getContentResolver().query(lookupUri,
                        SortedContactsQuery.projection, SortedContactsQuery.selection, null,
                        SortedContactsQuery.sortOrder);

            }else{
                Uri baseContentUri = FilterContactsQuery.filterUri;
                Uri lookupUri = Uri.withAppendedPath(baseContentUri, Uri.encode(filterText));

                cursor = getActivity().getContentResolver().query(lookupUri,
                        FilterContactsQuery.projection, FilterContactsQuery.selection, null,
                        FilterContactsQuery.sortOrder);
            }
            searching =true;
            // A new adapter is built instead of swapping the cursor, because the adapter fixes the
            // filter text it highlights at construction.
            adapter = new ContactsAdapter(getActivity().getApplicationContext(),
                    searching, cursor, filterText, sortByLastName, themeManager, resources);
            setListAdapter(adapter);

        }else{
            // An empty filter restores the same unfiltered query as onCreateView, with
            // highlighting off.
            Uri baseUri = Contacts.CONTENT_URI;

            if(sortByLastName){
                cursor = getActivity().getContentResolver().query(baseUri,
                        SortedContactsQuery.projection, SortedContactsQuery.selection, null,
                        SortedContactsQuery.sortOrder);
            }else{
                cursor = getActivity().getContentResolver().query(baseUri,
                        FilterContactsQuery.projection, FilterContactsQuery.selection, null,
                        FilterContactsQuery.sortOrder);
            }
            searching = false;
            adapter = new ContactsAdapter(getActivity().getApplicationContext()
                    , searching, cursor, filterText, sortByLastName,  themeManager, resources);
            setListAdapter(adapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try
        {
            // All teardown runs in one try block, so an exception at any step, such as a null
            // adapter when no view was created, silently skips the remaining steps.
            setListAdapter((ListAdapter)null);
            themeManager.reset();
            themeManager = null;
            resources = null;
            adapter.highlightSpan = null;

        }
        catch(Exception e)
        {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Re-queries for the current filter and swaps the new cursor in. Any exception silently skips
     * the refresh.
     */
    @Override
    public void onResume() {
        super.onResume();

        try
        {
            // Refreshes only once onCreateView has built an adapter; before that there is nothing
            // to swap a cursor into.
            if (adapter != null){

                Cursor c;
                Uri baseUri = Contacts.CONTENT_URI;
                // Uses the same choice as applyFilter: the filter URI for non-empty text,
                // otherwise the base contacts URI, with the sort flag picking the query constants.
                if(filterText!=null &&(filterText.length()>0)){
                    if(sortByLastName){
                        Uri baseContentUri = SortedContactsQuery.filterUri;
                        Uri lookupUri = Uri.withAppendedPath(baseContentUri, Uri.encode(filterText));

                        c = getActivity().getContentResolver().query(lookupUri,
                                SortedContactsQuery.projection, SortedContactsQuery.selection, null,
                                SortedContactsQuery.sortOrder);

                    }else{
                        Uri baseContentUri = FilterContactsQuery.filterUri;
                        Uri lookupUri = Uri.withAppendedPath(baseContentUri, Uri.encode(filterText));

                        c = getActivity().getContentResolver().query(lookupUri,
                                FilterContactsQuery.projection, FilterContactsQuery.selection, null,
                                FilterContactsQuery.sortOrder);
                    }
                }
                else{
                    if(sortByLastName){
                        c = getActivity().getContentResolver().query(baseUri,
                                SortedContactsQuery.projection, SortedContactsQuery.selection, null,
                                SortedContactsQuery.sortOrder);
                    }else{
                        c = getActivity().getContentResolver().query(baseUri,
                                FilterContactsQuery.projection, FilterContactsQuery.selection, null,
                                FilterContactsQuery.sortOrder);
                    }
                }

                if(c != null)
                {
                    // Swapped on every resume, so edited contacts show even when the count is the
                    // same; ContactsSwapRunnable closes the cursor it replaces, on the UI thread.
                    getActivity().runOnUiThread(new ContactsSwapRunnable(this,c));
                }
            }
        }
        catch(Exception e)
        {

        }

    }



    @Override
    public void onStart() {
        super.onStart();

        // List setup happens in onStart because getListView needs the view from onCreateView; fast
        // scroll takes its index from the adapter's sections.
        getListView().setDivider(null);
        getListView().setFastScrollEnabled(true);
        getListView().setFastScrollAlwaysVisible(true);
        getListView().setSmoothScrollbarEnabled(true);
        getListView().setSelector(R.drawable.ripple_effect);
        // The click listener reads fragment.adapter at click time, so it follows adapters that
        // applyFilter replaces.
        getListView().setOnItemClickListener(new ContactsItemClickListener(this));
        getListView().setOnScrollListener(new ContactsScrollListener(this));
    }
}
