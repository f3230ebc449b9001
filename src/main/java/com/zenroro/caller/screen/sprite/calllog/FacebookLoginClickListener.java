package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.Toast;

import com.facebook.AccessToken;

/**
 * Starts the Facebook login, or requests the friends directly when a token exists.
 */
class FacebookLoginClickListener
    implements android.view.View.OnClickListener
{

    /** The activity. */
    final FacebookLoginClass activity;

    /**
     * Instantiates a new facebook login click listener.
     *
     * @param facebookloginclass the facebookloginclass
     */
    FacebookLoginClickListener(FacebookLoginClass facebookloginclass)
    {
        activity = facebookloginclass;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(View view)
    {
        if (activity.isInternetAvailable())
        {
            activity.accessToken = AccessToken.getCurrentAccessToken();
            // The button is disabled before either branch so repeated taps start no second login
            // or request. FacebookLoginCallback re-enables it on cancel or error.
            activity.loginButton.setEnabled(false);
            if (activity.accessToken == null)
            {
                activity.startLogin();
            } else
            {
                activity.requestFriends();
            }
        } else
        {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, "Oops! Please check internet connection.", 0).show();
        }
    }
}
