/*
 * Click handler that opens the Childlock screen to set a password only when no password is stored,
 * that is when "ChildLock_password" is missing and reads as the default "empty".
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.view.View;

class SetPasswordClickListener implements View.OnClickListener {
    final Lockdetail lockDetail;

    SetPasswordClickListener(Lockdetail lockdetail)
    {
        lockDetail=lockdetail;
    }

            @Override
            public void onClick(View v) {
                String storedPassword = lockDetail.preferences.getString("ChildLock_password", "empty");
                // A stored value of exactly "empty" is treated the same as no password; when a
                // password exists, the click does nothing.
                if (storedPassword.equals("empty")) {
                    Intent childLockIntent = new Intent(lockDetail, Childlock.class);
                    childLockIntent.putExtra("setpass", "null");
                    lockDetail.startActivity(childLockIntent);
                    lockDetail.overridePendingTransition(R.anim.hold, android.R.anim.fade_out);

                }
            }
}
