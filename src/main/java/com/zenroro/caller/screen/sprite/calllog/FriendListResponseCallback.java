/*
 * Builds the friend list for ListOfFacebookFriend out of one Graph API JSON response and then
 * hands that list to FriendMatcher. The callback writes into three things the activity owns: its
 * progress dialog, its friends list and its friendCounter. The counter is never reset here, so ids
 * keep rising across both sections and across later responses. Each section and each entry has its
 * own catch, so a failure skips only that part and FriendMatcher is still started with whatever
 * was collected.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.ProgressDialog;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads "invitable_friends" and then "friends" from one Graph response into friendList.friends,
 * then starts FriendMatcher. A response carrying an error does nothing, and no dialog is shown.
 */
class FriendListResponseCallback implements GraphRequest.GraphJSONObjectCallback {

    /**
     * The activity whose dialog, friends list and friendCounter this callback writes to.
     */
    final  ListOfFacebookFriend friendList;

    FriendListResponseCallback(ListOfFacebookFriend friend)
    {
        friendList=friend;
    }

    @Override
    public void onCompleted(JSONObject object,
                            GraphResponse response) {
        if (response.getError() == null) {
            try {

                // Shown here and dismissed by ContactLookupTask.onPostExecute once matching
                // finishes.
                friendList.progressDialog = new ProgressDialog(friendList, android.R.style.Theme_Material_Light_Dialog_Alert);
                friendList.progressDialog.setMessage("Matching..");
                friendList.progressDialog.show();

                try {

                // If this section is missing, the empty catch below skips it and "friends" is
                // still read.
                JSONArray friends = object.getJSONObject("invitable_friends").getJSONArray("data");


                // An empty data array skips the loop and adds nothing.
                for (int i = 0; i < friends.length() ; i++) {

                    // Per-entry catch: a friend lacking any field, such as last_name or picture,
                    // is dropped and the loop goes on.
                    try {

                        // A fresh map per friend, added only after every field has been read, so a
                        // failed read never leaves a half-filled entry in friends.
                        HashMap<String, String> currentEntry = new HashMap<String, String>();
                        JSONObject currentFriend = friends.getJSONObject(i);

                        String current_name = currentFriend.getString("name");
                        String first_name = currentFriend.getString("first_name");
                        String last_name=currentFriend.getString("last_name");
                        JSONObject profilePic = currentFriend.getJSONObject("picture");
                        JSONObject picData = profilePic.getJSONObject("data");
                        String pictureURL = picData.getString("url");
                        boolean picSilhouette = picData.getBoolean("is_silhouette");


                        // Friends whose picture is a default silhouette are left out.
                        if (picSilhouette) {

                        } else {


                            currentEntry.put("first_name", first_name);
                            currentEntry.put("last_name", last_name);
                            currentEntry.put("facebook_name", current_name);
                            currentEntry.put("image", pictureURL);
                            // myId continues from friendCounter across both sections. Starting at
                            // 0 with 3 invitable friends, they get 0, 1, 2 and the first "friends"
                            // entry gets 3.
                            currentEntry.put("myId", friendList.friendCounter + "");
                            // The counter only goes up for friends that are kept, so silhouettes
                            // and dropped entries take no id and the ids stay consecutive.
                            friendList.friendCounter++;
                            friendList.friends.add(currentEntry);
                        }
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                } catch(Exception e)
                {

                }

                try {
                // Parses this section the same way as the first. It runs even when the first
                // section failed, and its ids continue from wherever friendCounter got to.
                JSONArray friends2= object.getJSONObject("friends").getJSONArray("data");


                for (int i = 0; i < friends2.length() ; i++) {

                    try {

                        HashMap<String, String> currentEntry = new HashMap<String, String>();
                        JSONObject currentFriend = friends2.getJSONObject(i);

                        String current_name = currentFriend.getString("name");
                        String first_name = currentFriend.getString("first_name");
                        String last_name=currentFriend.getString("last_name");
                        JSONObject profilePic = currentFriend.getJSONObject("picture");
                        JSONObject picData = profilePic.getJSONObject("data");
                        String pictureURL = picData.getString("url");
                        boolean picSilhouette = picData.getBoolean("is_silhouette");


                        if (picSilhouette) {

                        } else {


                            currentEntry.put("first_name", first_name);
                            currentEntry.put("last_name", last_name);
                            currentEntry.put("facebook_name", current_name);
                            currentEntry.put("image", pictureURL);
                            currentEntry.put("myId", friendList.friendCounter + "");
                            friendList.friendCounter++;
                            friendList.friends.add(currentEntry);
                        }
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                } catch(Exception e)
                {

                }
                // The constructor starts the lookup task itself, so the instance is not kept.
                new FriendMatcher(friendList, friendList.friends);

            } catch (Exception e) {
                // Reached only for failures outside the inner catches, such as the dialog calls or
                // the FriendMatcher constructor; parse errors never get here.
                e.printStackTrace();
            }

        }
    }
}
