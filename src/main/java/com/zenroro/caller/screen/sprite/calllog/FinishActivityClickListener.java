/*
 * Back button handler: finishes the host activity, then plays the slide-out-right transition
 * unless the launching intent's "backlabel" extra is exactly "Back".
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {


    final ContactDetailFragment fragment;


    FinishActivityClickListener(ContactDetailFragment fragment) {

        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
        // The launching intent needs a "backlabel" string extra; without the extras or that key,
        // this line throws NullPointerException.
        if (!fragment.getActivity().getIntent().getExtras().getString("backlabel").equals("Back"))
            fragment.getActivity().overridePendingTransition(R.anim.hold, R.anim.myslideoutright);

    }

}
