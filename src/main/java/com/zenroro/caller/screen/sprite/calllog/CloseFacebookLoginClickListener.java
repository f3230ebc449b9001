/*
 * Click handler that dismisses FacebookLoginClass. It keeps no state beyond the activity it was
 * built with and does no other work on close.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Closes the Facebook login screen.
 */
class CloseFacebookLoginClickListener
    implements android.view.View.OnClickListener
{

    /** The activity. */
    final FacebookLoginClass activity;

    /**
     * Instantiates a new close click listener.
     *
     * @param facebookloginclass the facebookloginclass
     */
    CloseFacebookLoginClickListener(FacebookLoginClass facebookloginclass)
    {
        activity = facebookloginclass;
    }

    /**
     * On click.
     *
     * @param view the view
     */
    public void onClick(View view)
    {
        // The transition is set right after finish so the leaving screen slides out right while
        // the one below holds still.
        activity.finish();
        activity.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
    }
}
