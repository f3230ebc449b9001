package com.zenroro.caller.screen.sprite.calllog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the friends list and the matched contacts while the match task runs.
 */
class ContactSyncHelper
{

    /** The activity. */
    final FacebookLoginClass activity;
    
    /** The friends. */
    ArrayList<HashMap<String, String>> friends;
    
    /** The matched contacts. */
    ArrayList<ArrayList> matchedContacts;


    /**
     * Instantiates a new contact sync helper.
     *
     * @param facebookloginclass the facebookloginclass
     * @param arraylist the arraylist
     */
    public ContactSyncHelper(FacebookLoginClass facebookloginclass, ArrayList arraylist)
    {
        // The constructor starts ContactMatchTask at once, so both lists are set first.
        // matchedContacts starts empty and is filled in the background.
        activity = facebookloginclass;
        matchedContacts = new ArrayList();
        friends = arraylist;
        (new ContactMatchTask(this)).execute(new Object[0]);
    }
}
