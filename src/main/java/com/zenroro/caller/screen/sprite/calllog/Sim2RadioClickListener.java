/*
 * Keeps the dual SIM setup screen's three choices exclusive when SIM 2 is tapped. The listener
 * writes straight into the activity's sim1, sim2 and alwaysAsk flags, its preferences editor and
 * its three radio images. After a tap the flags, the stored keys and the images all agree.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.SharedPreferences;
import android.view.View;

/**
 * Selects SIM 2 in the dual SIM setup and stores the choice.
 */
class Sim2RadioClickListener implements View.OnClickListener
{

    /** The activity. */
    final DualSimSetupActivity activity;

    /**
     * Instantiates a new SIM 2 radio click listener.
     *
     * @param dualsimsetupactivity the dualsimsetupactivity
     */
    Sim2RadioClickListener(DualSimSetupActivity dualsimsetupactivity)
    {
        activity = dualsimsetupactivity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(View view)
    {
        // Tapping SIM 2 while it is already selected changes nothing and writes nothing.
        if (!activity.sim2)
        {
            // The in-memory flags change first, so the value written for offonsim2 is read from
            // activity.sim2, which is now true.
            activity.sim2 = true;
            activity.sim1 = false;
            activity.alwaysAsk = false;
            SharedPreferences.Editor editor = activity.prefs.edit();
            // The three flags and the three preference keys stay exclusive, so after this tap only
            // sim2 is true.
            editor.putBoolean("offonsim2", activity.sim2);
            editor.putBoolean("offonalwaysask", false);
            editor.putBoolean("offonsim1", false);
            editor.commit();
            // commit has already written the choice synchronously before the radio images change.
            activity.sim2View.setImageDrawable(activity.themeManager.getDrawable("radiobtnon", activity.resources));
            // All three images come from the activity's theme manager and resources, so the radio
            // look follows the current theme just as the stored choice does.
            activity.sim1View.setImageDrawable(activity.themeManager.getDrawable("radiobtnoff", activity.resources));
            activity.alwaysAskView.setImageDrawable(activity.themeManager.getDrawable("radiobtnoff", activity.resources));
        }
    }
}
