/*
 * Handles the Graph API response for FriendsFetcher. It walks invitable_friends and then friends,
 * counts only entries whose picture is not a silhouette, and keeps the entry whose count equals
 * the fetcher's myId. The image URL of the first kept entry goes to ContactPhotoUploadTask, which
 * stores it as the adapter contact's photo. A response that carries an error starts no upload.
 */
package com.zenroro.caller.screen.sprite.calllog;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class FriendsResponseCallback implements GraphRequest.GraphJSONObjectCallback {
    final FriendsFetcher fetcher;

    FriendsResponseCallback(FriendsFetcher fetcher) {
        this.fetcher = fetcher;
    }

    public void onCompleted(JSONObject object, GraphResponse response) {
        FacebookRequestError error = response.getError();
        if(error == null) {
            // Only the friend at the requested position among entries with a real photo is kept
            try {
                // If "invitable_friends" is missing, this list is skipped silently and the friends
                // list is still read.
                JSONObject invitableFriends = object.getJSONObject("invitable_friends");
                JSONArray friendsArray = invitableFriends.getJSONArray("data");
                for(int i = 0; i < friendsArray.length(); i++) {
                    // An entry missing any field read here throws before currentIndex moves, so it
                    // is skipped and not counted. With myId 2 and entries A (photo), B
                    // (silhouette), C (no last_name), D (photo), E (photo), the counts are A=0,
                    // D=1 and E=2, so E is kept.
                    try {
                        HashMap<String, String> friendsMap = new HashMap<String, String>();

                        JSONObject singleFriend = friendsArray.getJSONObject(i);
                        String facebookName = singleFriend.getString("name");
                        String firstName = singleFriend.getString("first_name");
                        String lastName = singleFriend.getString("last_name");

                        JSONObject picObject = singleFriend.getJSONObject("picture");
                        JSONObject picDataObject = picObject.getJSONObject("data");
                        String imageUrl = picDataObject.getString("url");
                        boolean isSilhouette = (picDataObject.getBoolean("is_silhouette"));

                        if(!isSilhouette) {
                            // currentIndex is not reset between the lists, so positions in friends
                            // continue after the counted invitable entries. With 3 counted
                            // invitable entries, the first counted friend is position 3.
                            if (this.fetcher.myId == this.fetcher.currentIndex) {
                                friendsMap.put("first_name", firstName);
                                friendsMap.put("last_name", lastName);
                                friendsMap.put("facebook_name", facebookName);
                                friendsMap.put("image", imageUrl);
                                this.fetcher.friends.add(friendsMap);
                            }
                            this.fetcher.currentIndex += 1;
                        }
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            catch(Exception e) {
            }

            try {
                JSONObject myFriends = object.getJSONObject("friends");
                JSONArray friendsArray = myFriends.getJSONArray("data");
                for(int i = 0; i < friendsArray.length(); i++) {
                    try {
                        HashMap<String, String> friendsMap = new HashMap<String, String>();

                        JSONObject singleFriend = friendsArray.getJSONObject(i);
                        String facebookName = singleFriend.getString("name");
                        String firstName = singleFriend.getString("first_name");
                        String lastName = singleFriend.getString("last_name");

                        JSONObject picObject = singleFriend.getJSONObject("picture");
                        JSONObject picDataObject = picObject.getJSONObject("data");
                        String imageUrl = picDataObject.getString("url");
                        boolean isSilhouette = (picDataObject.getBoolean("is_silhouette"));

                        if(!isSilhouette) {
                            if (this.fetcher.myId == this.fetcher.currentIndex) {
                                friendsMap.put("first_name", firstName);
                                friendsMap.put("last_name", lastName);
                                friendsMap.put("facebook_name", facebookName);
                                friendsMap.put("image", imageUrl);
                                this.fetcher.friends.add(friendsMap);
                            }

                            this.fetcher.currentIndex += 1;
                        }
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            catch(Exception e) {
            }

            try {
                // If no entry matched, get(0) throws IndexOutOfBoundsException; it is caught and
                // printed, and no upload starts.
                HashMap<String, String> friendsMap = this.fetcher.friends.get(0);
                ContactPhotoUploadTask photoUploadTask = new ContactPhotoUploadTask(this.fetcher.adapter);
                photoUploadTask.execute(new String[]{
                        friendsMap.get("image")
                });
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
