/*
 * Toggles the dual-SIM service switch on the setup screen, saving the new state and swapping the
 * switch image.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.SharedPreferences;
import android.view.View;

class DualSimToggleClickListener implements View.OnClickListener{

    final DualSimSetupActivity activity;

    DualSimToggleClickListener(DualSimSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap flips the flag and commits it under "offondualsimservice", the key
        // DialButtonListener checks before choosing a SIM. The button image is set to match.
        if (activity.dualSimEnabled == false) {
            activity.dualSimEnabled = true;
            SharedPreferences.Editor edit = activity.prefs.edit();
            edit.putBoolean("offondualsimservice", activity.dualSimEnabled);
            edit.commit();
            activity.dualSimToggleView.setImageDrawable(activity.themeManager.getDrawable("button_on", activity.resources));
        } else {
            activity.dualSimEnabled = false;
            SharedPreferences.Editor edit = activity.prefs.edit();
            edit.putBoolean("offondualsimservice", activity.dualSimEnabled);
            edit.commit();
            activity.dualSimToggleView.setImageDrawable(activity.themeManager.getDrawable("button_off", activity.resources));
        }
    }
}
