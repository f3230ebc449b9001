/*
 * Opens the recordings screen for the contact shown in the fragment. On click it puts the
 * fragment's distinctNumbers list into a Bundle under "all_number" and nests that Bundle in the
 * intent extra "numbers". It then starts ContactCallRecording and plays a slide-in transition.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CallRecordingOpenListener implements View.OnClickListener {

    final ContactDetailFragment fragment;

    CallRecordingOpenListener( ContactDetailFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle number = new Bundle();
        number.putStringArrayList("all_number",
                fragment.distinctNumbers);
        Intent intent = new Intent(fragment.getActivity(),
                ContactCallRecording.class);
        intent.putExtra("numbers", number);
        fragment.getActivity().startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.myslideleft,
                R.anim.hold);
    }
}
