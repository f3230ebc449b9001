/*
 * Holds the state for matching one contact against a Facebook friends list: the contact id copied
 * from the screen, the friend maps, and a matches list. The constructor starts the
 * ContactLookupTask that fills that list.
 */
package com.zenroro.caller.screen.sprite.calllog;

import java.util.ArrayList;
import java.util.HashMap;

class FriendMatcher {
    ArrayList<HashMap<String, String>> matches;
    ArrayList<HashMap<String, String>> friends;
    String contactId;
    final ListOfFacebookFriend friendScreen;

    public FriendMatcher(ListOfFacebookFriend friend, ArrayList friends) {
        this.friendScreen=friend;
        contactId = friend.contactId;
        matches = new ArrayList<HashMap<String, String>>();
        this.friends = friends;
        new ContactLookupTask(this).execute();
    }
}
