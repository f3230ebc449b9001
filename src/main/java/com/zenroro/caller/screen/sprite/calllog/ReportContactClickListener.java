/*
 * Opens ReportForContactLog for the shown contact, passing the toolbar title as name and
 * targetNumber as number, with the myslideleft and hold animations.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.view.View;

class ReportContactClickListener implements android.view.View.OnClickListener {
    final ContactDetailFragment fragment;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ReportForContactLog.class);
        // getTitle returns a CharSequence, so name is stored as a CharSequence extra, not a
        // String.
        intent.putExtra("name", fragment.collapsingToolbar.getTitle());
        intent.putExtra("number", fragment.targetNumber);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }

    ReportContactClickListener(ContactDetailFragment contactdetailfragment) {
        super();
        fragment = contactdetailfragment;
    }
}
