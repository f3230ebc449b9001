/*
 * Calls the number of a tapped call-log row, read from the fragment's shared cursor.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.AdapterView;

class CallLogItemClickListener implements AdapterView.OnItemClickListener {
    final FlaggedNumbersListFragment owner;

    CallLogItemClickListener(FlaggedNumbersListFragment fragment){
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position is used directly as the cursor row, so the list must show this same
        // cursor in the same order.
        owner.cursor.moveToPosition(position);
        String number  = owner.cursor.getString(owner.numberColumn);
        owner.callNumber(number);
    }
}
