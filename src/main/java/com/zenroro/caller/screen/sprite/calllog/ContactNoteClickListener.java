/*
 * Opens ViewContactNote for the current number with a slide-left transition. The number is
 * packaged the same way as for the call recording screen.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenroro.caller.screen.sprite.coc.quickbubble.ViewContactNote;

import java.util.ArrayList;

class ContactNoteClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    ContactNoteClickListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // The number travels as a one-item all_number list inside a Bundle sent as the numbers
        // extra, so the receiver reads that nested shape.
        Bundle list = new Bundle();
        ArrayList<String> mlist2 = new ArrayList<>();
        mlist2.add(this.activity.contactNumber);
        list.putStringArrayList("all_number", mlist2);
        Intent intent = new Intent(this.activity, ViewContactNote.class);
        intent.putExtra("numbers", list);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    }
}
