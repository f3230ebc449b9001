/*
 * Gets a Facebook access token, logging in with the user_friends permission if none is current,
 * and then fetches friends with one Graph request. The login result comes back through
 * onActivityResult into callbackManager, which passes it to FriendLoginCallback. The friends
 * response goes to FriendListResponseCallback, and the adapter is released in onDestroy.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Lists the Facebook friends for one contact (extra "contact_id"), those whose names fit it first,
 * searchable by name; tapping a friend sets that friend's picture as the contact's photo.
 */
public class ListOfFacebookFriend extends Activity {
	String contactId;
	LoginManager loginManager;
	CallbackManager callbackManager;
	AccessToken accessToken;
	ProgressDialog progressDialog;
	int friendCounter;
	ArrayList<HashMap<String, String>> friends = new ArrayList<HashMap<String, String>>();
	FriendsListAdapter adapter;
	ListView friendListView;
	EditText searchBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_of_facebook_friend);
		overridePendingTransition(R.anim.myslideleft, R.anim.hold);
		contactId = getIntent().getStringExtra("contact_id");
		friendListView = (ListView) findViewById(R.id.friend_list);
		searchBox = (EditText) findViewById(R.id.search_box);
		findViewById(R.id.back).setOnClickListener(new BackButtonListener(this));

		callbackManager = CallbackManager.Factory.create();
		loginManager = LoginManager.getInstance();
		// Registered before any login starts, so the login launched below has a callback to report
		// to.
		loginManager.registerCallback(callbackManager, new FriendLoginCallback(this));
		accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken == null) {
			loginManager.logInWithReadPermissions(this, Arrays.asList("user_friends"));
		} else {
			loadFriends();
		}
	}

	/** Reads both friend lists; FriendListResponseCallback numbers them and matches them to the contact. */
	void loadFriends() {
		GraphRequest request = GraphRequest.newMeRequest(accessToken, new FriendListResponseCallback(this));
		Bundle parameters = new Bundle();
		// Asks for both invitable_friends and friends, each capped at 50000 entries, with name
		// parts, id and a 720×720 picture.
		parameters.putString("fields", "invitable_friends.limit(50000){first_name,last_name,middle_name,name,picture.width(720).height(720),id},friends.limit(50000){first_name,last_name,middle_name,name,picture.width(720).height(720),id}");
		request.setParameters(parameters);
		// Runs in the background, and the callback receives the response later.
		request.executeAsync();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding the login flow started in onCreate never reaches
		// FriendLoginCallback.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter may never have been created if the screen closes before it is set.
		if (adapter != null) {
			adapter.release();
		}
	}
}
