/*
 * Turns the friends Graph response into the list that contact matching uses. When the response has
 * no error it builds a fresh activity.friendsList from two arrays, "invitable_friends" and
 * "friends". It keeps each entry whose picture is not a silhouette, as a map with the first_name,
 * last_name, name and url keys that ContactMatchTask reads. It shows a "Matching.." progress
 * dialog, which the match task dismisses when done, then creates ContactSyncHelper, whose
 * constructor starts that task.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.ProgressDialog;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Collects the friends with a real profile picture from the Graph response
 * and starts matching them against the contacts.
 */
class FriendsGraphCallback
    implements GraphRequest.GraphJSONObjectCallback
{

    /** The activity. */
    final FacebookLoginClass activity;

    /**
     * Instantiates a new friends graph callback.
     *
     * @param facebookloginclass the facebookloginclass
     */
    FriendsGraphCallback(FacebookLoginClass facebookloginclass)
    {
        activity = facebookloginclass;
    }

    /* (non-Javadoc)
     * @see com.facebook.GraphRequest.GraphJSONObjectCallback#onCompleted(org.json.JSONObject, com.facebook.GraphResponse)
     */
    public void onCompleted(JSONObject jsonobject, GraphResponse graphresponse)
    {
        // On an error response nothing is done: no dialog, no list and no matching.
        if (graphresponse.getError() == null)
        {
            try
            {
                // Each response replaces the previous list rather than appending to it.
                activity.friendsList = new ArrayList();
                JSONArray jsonarray;
                try
                {
                    activity.progressDialog = new ProgressDialog(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                    activity.progressDialog.setMessage("Matching..");
                    activity.progressDialog.show();
                    // If "invitable_friends" or its "data" is absent this throws. The empty catch
                    // then skips straight to the "friends" array, with the dialog already showing.
                    jsonarray = jsonobject.getJSONObject("invitable_friends").getJSONArray("data");
                    for (int i = 0; i < jsonarray.length(); i++)
                    {
                        // Each entry has its own try, so one friend missing a field is skipped and
                        // the rest are still read.
                        try
                        {
                            HashMap hashmap = new HashMap();
                            JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                            String s = jsonobject1.getString("name");
                            String s1 = jsonobject1.getString("first_name");
                            String s2 = jsonobject1.getString("last_name");
                            JSONObject jsonobject2 = jsonobject1.getJSONObject("picture").getJSONObject("data");
                            String s3 = jsonobject2.getString("url");
                            // The map is filled only after every field has been read, so a partly
                            // read entry is never added.
                            if (!jsonobject2.getBoolean("is_silhouette"))
                            {
                                hashmap.put("first_name", s1);
                                hashmap.put("last_name", s2);
                                hashmap.put("name", s);
                                hashmap.put("url", s3);
                                activity.friendsList.add(hashmap);
                            }
                        }
                        catch (Exception exception1)
                        {
                            exception1.printStackTrace();
                        }
                    }

                }
                catch (Exception exception) { }
                try
                {
                    // Same parsing for the "friends" array. A person listed in both arrays is
                    // added twice, and can then match one contact twice.
                    jsonarray = jsonobject.getJSONObject("friends").getJSONArray("data");
                    for (int j = 0; j < jsonarray.length(); j++)
                    {
                        try
                        {
                            HashMap hashmap1 = new HashMap();
                            JSONObject jsonobject3 = jsonarray.getJSONObject(j);
                            String s4 = jsonobject3.getString("name");
                            String s5 = jsonobject3.getString("first_name");
                            String s6 = jsonobject3.getString("last_name");
                            JSONObject jsonobject4 = jsonobject3.getJSONObject("picture").getJSONObject("data");
                            String s7 = jsonobject4.getString("url");
                            if (!jsonobject4.getBoolean("is_silhouette"))
                            {
                                hashmap1.put("first_name", s5);
                                hashmap1.put("last_name", s6);
                                hashmap1.put("name", s4);
                                hashmap1.put("url", s7);
                                activity.friendsList.add(hashmap1);
                            }
                        }
                        catch (Exception exception2)
                        {
                            exception2.printStackTrace();
                        }
                    }

                }
                catch (Exception exception3) { }
                // Runs even when both arrays were missing. The match task then gets an empty list
                // and opens SyncContactPhotos with no matches.
                new ContactSyncHelper(activity, activity.friendsList);
            }
            catch (Exception exception4)
            {
                exception4.printStackTrace();
            }
        }
    }
}
