/*
 * The constructor starts an asynchronous Graph API "me" request for invitable friends and friends.
 * FriendsResponseCallback reads this object's fields to pick one friend and start the photo
 * upload.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import java.util.ArrayList;
import java.util.HashMap;

class FriendsFetcher {
    ArrayList<HashMap<String, String>> friends;
    /**
     * myId is the position of the friend to keep, counted only among friends with a non-silhouette
     * picture. currentIndex is that count as the callback walks the lists.
     */
    int myId;
    String friendName;
    int currentIndex;
    final FriendsListAdapter adapter;

    public FriendsFetcher(FriendsListAdapter adapter, int id, String friendName) {
        this.adapter = adapter;
        this.friends = new ArrayList<HashMap<String, String>>();
        this.friendName = friendName;
        this.myId = id;
        this.currentIndex = 0;
        fetchFriends();
    }

    public void fetchFriends() {
        GraphRequest graphRequest = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new FriendsResponseCallback(this));

        Bundle parameters = new Bundle();
        // Asks for both lists with a limit of 50000 and 720x720 pictures. The callback reads the
        // name, first_name, last_name and picture fields.
        parameters.putString("fields", "invitable_friends.limit(50000){first_name,last_name,middle_name,name,picture.width(720).height(720),id},friends.limit(50000){first_name,last_name,middle_name,name,picture.width(720).height(720),id}");
        graphRequest.setParameters(parameters);
        graphRequest.executeAsync();
    }

}
