/*
 * Opens ContactCallRecording for the current number with a slide-left transition.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

class CallRecordingClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    CallRecordingClickListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // The number is wrapped as a one-item list under all_number inside a Bundle, and that
        // Bundle is attached as the numbers extra, so the receiver must unwrap both levels.
        Bundle list = new Bundle();
        ArrayList<String> mlist2 = new ArrayList<>();
        mlist2.add(this.activity.contactNumber);
        list.putStringArrayList("all_number", mlist2);
        Intent intent = new Intent(this.activity, ContactCallRecording.class);
        intent.putExtra("numbers", list);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
