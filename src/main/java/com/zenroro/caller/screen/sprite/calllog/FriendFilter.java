/*
 * Narrows the adapter's friend list to names containing the query, ignoring case, and swaps the
 * matching list into the adapter for display.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.HashMap;

class FriendFilter extends Filter {
    final FriendsListAdapter adapter;

    FriendFilter(FriendsListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * Runs on the filter's worker thread and also writes filterQuery on the adapter. An empty
     * query restores unfilteredFriends; otherwise friendsSource is scanned, so the query "an"
     * keeps both "Ann" and "Dana".
     */
    protected Filter.FilterResults performFiltering(CharSequence p1) {
        adapter.filterQuery = p1.toString().toLowerCase();
        Filter.FilterResults filterResults = new Filter.FilterResults();

        if(!adapter.filterQuery.equals("")) {
            ArrayList<HashMap<String, String>> tempFriendsList = new ArrayList<>();

            for (int i = 0; i < adapter.friendsSource.size(); i++) {
                HashMap<String, String> friendMap = adapter.friendsSource.get(i);
                // A friend map without "facebook_name" makes this line throw NullPointerException,
                // which is not caught here.
                if (friendMap.get("facebook_name").toLowerCase().contains(adapter.filterQuery.toLowerCase())) {
                    tempFriendsList.add(friendMap);
                }
            }

            filterResults.values = tempFriendsList;
            filterResults.count = tempFriendsList.size();
        }
        else {
            filterResults.values = adapter.unfilteredFriends;
            filterResults.count = adapter.unfilteredFriends.size();
        }

        return filterResults;
    }

    protected void publishResults(CharSequence p1, Filter.FilterResults p2) {
        // Runs on the UI thread. The result list is assigned as is, so the adapter shares the same
        // list instance.
        adapter.displayedFriends = (ArrayList<HashMap<String, String>>) p2.values;
        adapter.notifyDataSetChanged();
    }

}
