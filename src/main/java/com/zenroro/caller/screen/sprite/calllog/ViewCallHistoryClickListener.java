/*
 * Opens ViewAllCallHistory for the fragment's targetNumber, passed under the extra key number,
 * with the myslideleft and hold animations.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.view.View;

class ViewCallHistoryClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;

    @Override
    public void onClick(View v) {

        Intent viewAllHistory = new Intent(fragment.getActivity(), ViewAllCallHistory.class);
        viewAllHistory.putExtra("number",fragment.targetNumber);
        // overridePendingTransition is called on the same activity that just started the screen,
        // so the animations apply to this launch.
        fragment.getActivity().startActivity(viewAllHistory);
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
    ViewCallHistoryClickListener(ContactDetailFragment contactdetailfragment) {
        super();
        fragment = contactdetailfragment;
    }
}
