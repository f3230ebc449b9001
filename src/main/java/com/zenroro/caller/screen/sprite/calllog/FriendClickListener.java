/*
 * When a friend row is tapped, shows a progress dialog stored on the adapter and starts a
 * FriendsFetcher for that row. ContactPhotoUploadTask later dismisses this same dialog through the
 * adapter.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.ProgressDialog;
import android.view.View;

import java.util.HashMap;

class FriendClickListener implements View.OnClickListener {
    final FriendsListAdapter adapter;
    final FriendViewHolder holder;

    FriendClickListener(FriendsListAdapter adapter, FriendViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View view) {
        adapter.progressDialog = new ProgressDialog(adapter.activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        adapter.progressDialog.setMessage("Updating..");
        adapter.progressDialog.show();

        // The tag holds the row position set in getView. The row's "myId" value must be numeric
        // text, or Integer.parseInt throws.
        int id = (int) holder.nameText.getTag();
        HashMap<String, String> friendMap = adapter.displayedFriends.get(id);
        new FriendsFetcher(adapter, Integer.parseInt(friendMap.get("myId")), friendMap.get("facebook_name"));
    }
}
