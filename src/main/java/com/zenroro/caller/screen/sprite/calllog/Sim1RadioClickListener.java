/*
 * Selects SIM 1 in the dual-SIM setup screen's three-option radio group.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.SharedPreferences;
import android.view.View;

class Sim1RadioClickListener implements View.OnClickListener{

    final DualSimSetupActivity activity;

    Sim1RadioClickListener(DualSimSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tapping SIM 1 again when it is already chosen does nothing. Otherwise it turns on and
        // always-ask and SIM 2 turn off, both in the activity fields and in the committed
        // preferences.
        if (activity.sim1 == false) {
            activity.sim1 = true;
            activity.alwaysAsk = false;
            activity.sim2 = false;
            SharedPreferences.Editor edit = activity.prefs.edit();
            edit.putBoolean("offonsim1", activity.sim1);
            edit.putBoolean("offonalwaysask", false);
            edit.putBoolean("offonsim2", false);
            edit.commit();
            // The three radio images are updated to match the flags just saved.
            activity.sim1View.setImageDrawable(activity.themeManager.getDrawable("radiobtnon", activity.resources));
            activity.alwaysAskView.setImageDrawable(activity.themeManager.getDrawable("radiobtnoff", activity.resources));
            activity.sim2View.setImageDrawable(activity.themeManager.getDrawable("radiobtnoff", activity.resources));
        }
    }
}
