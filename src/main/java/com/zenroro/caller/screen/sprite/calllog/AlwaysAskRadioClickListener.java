/*
 * Selects "always ask" in the dual-SIM setup screen's three-option radio group, alongside sim1 and
 * sim2.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.SharedPreferences;
import android.view.View;

class AlwaysAskRadioClickListener implements View.OnClickListener{

    final DualSimSetupActivity activity;

    AlwaysAskRadioClickListener(DualSimSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap on the option that is already selected does nothing. Otherwise this option turns
        // on and sim1 and sim2 turn off, both in the activity fields and in the stored
        // preferences.
        if (activity.alwaysAsk == false) {
            activity.alwaysAsk = true;
            activity.sim1 = false;
            activity.sim2 = false;
            SharedPreferences.Editor edit = activity.prefs.edit();
            edit.putBoolean("offonalwaysask", activity.alwaysAsk);
            edit.putBoolean("offonsim1", false);
            edit.putBoolean("offonsim2", false);
            // commit writes synchronously, so the three keys are on disk before the icons change.
            edit.commit();
            // The icons are set to match the flags: on for this option, off for the other two.
            activity.alwaysAskView.setImageDrawable(activity.themeManager.getDrawable("radiobtnon", activity.resources));
            activity.sim1View.setImageDrawable(activity.themeManager.getDrawable("radiobtnoff", activity.resources));
            activity.sim2View.setImageDrawable(activity.themeManager.getDrawable("radiobtnoff", activity.resources));
        }
    }
}
