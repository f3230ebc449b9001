/*
 * Shows the favorite groups from GroupDatabase in a ListView through FavoriteGroupAdapter, and
 * hides the list when the query has no rows. onCreateView opens the database, runs the first query
 * and builds the adapter. onResume and reloadCursor later re-query and give the new cursor to that
 * same adapter, so both need onCreateView to have run first. onDestroy drops the database, adapter
 * and list references and removes the fragment from the activity's fragment manager.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenroro.caller.screen.sprite.calllog.R;

public class FavoriteGroupsFragment extends android.support.v4.app.Fragment {

     ListView listView;

     GroupDatabase database;

     FavoriteGroupAdapter adapter;

     Cursor cursor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fav_group_list,null);
        listView = (ListView)view.findViewById(R.id.fav_group);
        database = new GroupDatabase(getActivity());
        cursor =database.getFavoriteGroups();
        // An empty first result hides the list; only onResume or reloadCursor can make it visible
        // again.
        if(cursor.getCount() == 0){
            listView.setVisibility(View.GONE);
        }
        adapter = new FavoriteGroupAdapter(getActivity(),cursor,0);
        listView.setAdapter(adapter);
        return view;
    }

    /**
     * Re-queries and shows or hides the list by row count; unlike onResume, it also hides the list
     * when the result is empty. Any exception, such as one from a null adapter after onDestroy, is
     * caught and ignored.
     */
    public void reloadCursor(){
        try {
            Cursor tempCursor = database.getFavoriteGroups();
            adapter.swapCursor(tempCursor);
            if (tempCursor.getCount() != 0) {
                listView.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.GONE);
            }
        }catch(Exception e){

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Cursor latestCursor = database.getFavoriteGroups();
        // The fresh rows always replace the shown ones, even at the same count (a rename), and the
        // old cursor is closed. An empty latest result does not hide the list here.
        adapter.changeCursor(latestCursor);
        if(latestCursor.getCount() != 0){
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            database = null;
            listView.setAdapter(null);
            listView = null;
            adapter.release();
            adapter = null;
            // remove this fragment from the activity's fragment manager
            this.getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }catch (Exception e){

        }
    }
}
