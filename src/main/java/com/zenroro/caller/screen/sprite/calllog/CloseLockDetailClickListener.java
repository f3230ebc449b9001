/*
 * Close handler for the Lockdetail screen: tapping finishes it with the same slide-out-right exit
 * the other close listeners use.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class CloseLockDetailClickListener implements View.OnClickListener {
    final Lockdetail lockDetail;

    CloseLockDetailClickListener(Lockdetail lockdetail)
    {
        lockDetail=lockdetail;
    }

            @Override
            public void onClick(View v) {
                lockDetail.finish();
                // Called after finish, so it sets this exit: the screen slides out right while the
                // next one holds.
                lockDetail.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
            }
}
