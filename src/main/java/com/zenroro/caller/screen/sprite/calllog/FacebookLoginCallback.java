/*
 * Handles the outcome of the Facebook login. On success it checks whether the friends permission
 * was just refused. If so, it asks for that permission alone again. Otherwise it stores the access
 * token, records a login flag in the "facebook_pref" preferences and asks the activity for the
 * friends list. Cancel and error re-enable the login button that the click listener disabled
 * before login began.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Handles the result of the Facebook login.
 */
class FacebookLoginCallback
    implements FacebookCallback
{

    /** The activity. */
    final FacebookLoginClass activity;

    /**
     * Instantiates a new facebook login callback.
     *
     * @param facebookloginclass the facebookloginclass
     */
    FacebookLoginCallback(FacebookLoginClass facebookloginclass)
    {
        activity = facebookloginclass;
    }

    /* (non-Javadoc)
     * @see com.facebook.FacebookCallback#onSuccess(java.lang.Object)
     */
    public void onSuccess(Object obj)
    {
        // The callback interface is used raw, so the result arrives as Object and must be cast.
        handleLoginResult((LoginResult)obj);
    }

    /**
     * Handle login result.
     *
     * @param loginresult the loginresult
     */
    public void handleLoginResult(LoginResult loginresult)
    {
        if (loginresult.getRecentlyDeniedPermissions().contains("user_friends"))
        {
            // Only user_friends is requested again. The login button stays disabled on this path.
            activity.loginManager.logInWithReadPermissions(activity, Arrays.asList(new String[] {
                "user_friends"
            }));
            Toast.makeText(activity, "Friends list permission required.", Toast.LENGTH_SHORT).show();
        } else
        {
            activity.accessToken = loginresult.getAccessToken();
            activity.facebookPreferences = activity.getSharedPreferences("facebook_pref", 0);
            SharedPreferences.Editor editor = activity.facebookPreferences.edit();
            editor.putBoolean("fb_login", true);
            // commit() writes synchronously, so the flag is saved before the friends request
            // starts.
            editor.commit();
            activity.requestFriends();
        }
    }

    /* (non-Javadoc)
     * @see com.facebook.FacebookCallback#onCancel()
     */
    public void onCancel()
    {
        // Without this the button would stay disabled and the user could not retry.
        activity.loginButton.setEnabled(true);
    }

    /* (non-Javadoc)
     * @see com.facebook.FacebookCallback#onError(com.facebook.FacebookException)
     */
    public void onError(FacebookException facebookexception)
    {
        activity.loginButton.setEnabled(true);
    }
}
