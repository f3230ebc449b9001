/*
 * A long press opens the app speed-dial screen, sliding it in from the side over a held fragment.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.view.View;

class AppsSpeedDialLongClickListener implements View.OnLongClickListener {

    final DialpadFragment owner;

    AppsSpeedDialLongClickListener(DialpadFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        Intent intent = new Intent(owner.activity, SpeedDialForApps.class);
        owner.startActivity(intent);
        owner.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);

        // Returning false leaves the long press unconsumed, so the view can still deliver a normal
        // click when the finger lifts.
        return false;
    }
}
