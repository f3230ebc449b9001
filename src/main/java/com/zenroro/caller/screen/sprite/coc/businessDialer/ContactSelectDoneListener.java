package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * Returns the selected column 0 values with result code 123.
 */
class ContactSelectDoneListener implements View.OnClickListener {
    final MultiSelectContactActivity activity;
    ContactSelectDoneListener(MultiSelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        // The list is copied so that release() clearing selectedPhoneIds does not empty the result.
        i.putExtra("all_numbers", new ArrayList<>(activity.adapter.selectedPhoneIds));
        activity.setResult(MembersActivity.RESULT_CONTACTS, i);
        activity.finish();
    }
}
