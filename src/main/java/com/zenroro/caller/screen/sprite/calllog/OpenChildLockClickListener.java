/*
 * Click handler that opens the Childlock screen from Lockdetail, passing the extra "setpass" with
 * the string "null", and plays the hold animation for the new screen while the old one fades out.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.view.View;

class OpenChildLockClickListener implements View.OnClickListener {
    final Lockdetail lockDetail;

    OpenChildLockClickListener(Lockdetail lockdetail)
    {
        lockDetail=lockdetail;
    }

            @Override
            public void onClick(View v) {
                Intent openNewApp = new Intent(lockDetail,Childlock.class);
                openNewApp.putExtra("setpass","null");
                lockDetail.startActivity(openNewApp);
                lockDetail.overridePendingTransition(R.anim.hold,android.R.anim.fade_out);
            }
}
