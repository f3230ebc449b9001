/*
 * onCreate wires the login flow: the login manager reports to FacebookLoginCallback through
 * callbackManager. onActivityResult forwards every result to callbackManager. The button leads to
 * startLogin, and requestFriends sends its answer to FriendsGraphCallback. requestFriends uses the
 * accessToken field, so that field must be set before it is called.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Start of the Facebook photo sync: logs in with the friends permission, reads the friends and
 * hands them to ContactSyncHelper, which matches them to the contacts and opens SyncContactPhotos.
 */
public class FacebookLoginClass extends Activity {
	LoginManager loginManager;
	CallbackManager callbackManager;
	/**
	 * requestFriends sends its request with this token, and nothing shown here sets it.
	 */
	AccessToken accessToken;
	SharedPreferences facebookPreferences;
	View loginButton;
	ArrayList<HashMap<String, String>> friendsList;
	ProgressDialog progressDialog;
	ThemeManager resourceLoader;
	Resources resourcePackage;
	AlertDialog privacyDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook_login);
		overridePendingTransition(R.anim.myslideleft, R.anim.hold);
		resourceLoader = new ThemeManager(this);
		resourcePackage = resourceLoader.getResources();
		callbackManager = CallbackManager.Factory.create();
		loginManager = LoginManager.getInstance();
		// The callback is registered before any login starts, so the result of startLogin always
		// has a receiver.
		loginManager.registerCallback(callbackManager, new FacebookLoginCallback(this));

		loginButton = findViewById(R.id.fb_login_button);
		loginButton.setOnClickListener(new FacebookLoginClickListener(this));
		findViewById(R.id.privacy_text).setOnClickListener(new PrivacyDialogClickListener(this));
		findViewById(R.id.back).setOnClickListener(new CloseFacebookLoginClickListener(this));
	}

	/** Asks for the friends list; FacebookLoginCallback hears the answer. */
	void startLogin() {
		// Passing this activity makes the login screen return its result to onActivityResult here.
		loginManager.logInWithReadPermissions(this, Arrays.asList("user_friends"));
	}

	/** Reads both friend lists with name parts and picture; FriendsGraphCallback matches them. */
	void requestFriends() {
		GraphRequest request = GraphRequest.newMeRequest(accessToken, new FriendsGraphCallback(this));
		Bundle parameters = new Bundle();
		// One request asks for both the invitable_friends and friends lists, each capped at 50000
		// entries. Each friend comes with a 720 by 720 picture, and the fields inside the braces
		// are all the callback can read.
		parameters.putString("fields", "invitable_friends.limit(50000){first_name,last_name,middle_name,name,picture.width(720).height(720),id},friends.limit(50000){first_name,last_name,middle_name,name,picture.width(720).height(720),id}");
		request.setParameters(parameters);
		// The request runs off the calling thread and FriendsGraphCallback gets the answer later,
		// so requestFriends returns at once.
		request.executeAsync();
	}

	boolean isInternetAvailable() {
		// Returns true only when an active network exists and is connected. With no network at all
		// the info is null and the result is false.
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding the login result never reaches FacebookLoginCallback.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed has already finished the screen, and the slide-out set after it
		// applies to that close.
		overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}
}
