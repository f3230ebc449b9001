/*
 * Receives the Facebook login result for the friends screen. On success it stores the returned
 * access token on ListOfFacebookFriend before calling loadFriends, so the token is set by the time
 * friends load. On cancel or error it only writes a log line.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FriendLoginCallback implements FacebookCallback {

       final ListOfFacebookFriend friendList;

       FriendLoginCallback(ListOfFacebookFriend friend)
       {
           friendList=friend;
       }

            @Override
            public void onSuccess(Object object) {
                // The callback is untyped, so the result arrives as an Object and is cast to
                // LoginResult here.
                handleLoginResult((LoginResult) object);
            }

            public void handleLoginResult(LoginResult loginResult) {
                friendList.accessToken = loginResult.getAccessToken();


                Log.e("_!onSuccess", "On cancel");
                friendList.loadFriends();
            }

            @Override
            public void onCancel() {
                Log.e("_!onCancel", "On cancel");

            }

            @Override
            public void onError(FacebookException exception) {
                Log.e("onError",exception.toString()+exception.getMessage());

            }
 };
