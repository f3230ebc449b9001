/*
 * Click handler that flips the child-lock flag held on the Lockdetail screen, saves it in the
 * shared preferences under "childlock", and swaps the button image between the theme's on and off
 * drawables.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.SharedPreferences;
import android.view.View;

class ChildLockToggleListener implements View.OnClickListener {
    final Lockdetail lockDetail;

    ChildLockToggleListener(Lockdetail lockdetail)
    {
        lockDetail=lockdetail;
    }

            @Override
            public void onClick(View v) {
                // The in-memory flag on Lockdetail decides which way to toggle; the stored
                // preference is written here but never read back.
                if (lockDetail.childLockEnabled == false) {
                    lockDetail.childLockEnabled = true;
                    SharedPreferences.Editor lockEditor = lockDetail.preferences.edit();
                    lockEditor.putBoolean("childlock", lockDetail.childLockEnabled);
                    lockEditor.commit();
                    lockDetail.childLockButton.setImageDrawable(lockDetail.themeLoader.getDrawable("button_on",lockDetail.themePackage));
                } else {
                    lockDetail.childLockEnabled = false;
                    SharedPreferences.Editor lockEditor = lockDetail.preferences.edit();
                    lockEditor.putBoolean("childlock", lockDetail.childLockEnabled);
                    // Turning the lock off also saves vibrate as false and shows the vibrate
                    // button as off, so both settings go off together.
                    lockEditor.putBoolean("vibrate",false);
                    lockEditor.commit();
                    lockDetail.childLockButton.setImageDrawable(lockDetail.themeLoader.getDrawable("button_off",lockDetail.themePackage));
                    lockDetail.vibrateButton.setImageDrawable(lockDetail.themeLoader.getDrawable("button_off",lockDetail.themePackage));

                }
            }
}
