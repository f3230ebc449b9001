/*
 * Click handler that flips the vibrate flag held on the Lockdetail screen, saves it under
 * "vibrate" in the shared preferences, and shows the theme's matching on or off button image. It
 * writes only this key and does not check the child-lock state.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.SharedPreferences;
import android.view.View;

class VibrateToggleListener implements View.OnClickListener {
    final Lockdetail lockDetail;

    VibrateToggleListener(Lockdetail lockdetail)
    {
        lockDetail=lockdetail;
    }

            @Override
            public void onClick(View v) {
                // The in-memory flag decides the direction, so it must match the stored value for
                // the toggle to stay in step with what was saved.
                if (lockDetail.vibrateEnabled == false) {
                    lockDetail.vibrateEnabled = true;
                    SharedPreferences.Editor lockEditor = lockDetail.preferences.edit();
                    lockEditor.putBoolean("vibrate", true);
                    lockEditor.commit();
                    lockDetail.vibrateButton.setImageDrawable(lockDetail.themeLoader.getDrawable("button_on",lockDetail.themePackage));
                } else {
                    lockDetail.vibrateEnabled = false;
                    SharedPreferences.Editor lockEditor = lockDetail.preferences.edit();
                    lockEditor.putBoolean("vibrate", false);
                    lockEditor.commit();
                    lockDetail.vibrateButton.setImageDrawable(lockDetail.themeLoader.getDrawable("button_off",lockDetail.themePackage));

                }
            }
}
