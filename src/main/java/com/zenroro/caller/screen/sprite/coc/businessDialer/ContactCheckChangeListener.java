/*
 * Tracks which contacts are ticked in ContactListAdapter, keyed by the string in column 0 of its
 * cursor.
 */
package com.zenroro.caller.screen.sprite.coc.businessDialer;

import android.content.Context;
import android.database.Cursor;
import android.widget.CompoundButton;

/**
 * Keeps the adapter's selection in step with a row's check box. The tag holds the row's cursor
 * position; bindView's own setChecked also lands here, so nothing is added twice.
 */
class ContactCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ContactListAdapter adapter;
    final Cursor cursor;
    final Context context;
    ContactCheckChangeListener(ContactListAdapter adapter, Cursor cursor, Context context) {
        this.adapter = adapter;
        this.cursor = cursor;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This moves the shared cursor, so any code reading it afterwards sees this row rather
        // than the one it was on.
        cursor.moveToPosition((Integer) buttonView.getTag());
        String id = cursor.getString(0);
        // Unticking removes the id even if it was never added, and ticking adds it only when it is
        // absent, which keeps selectedPhoneIds free of duplicates.
        if (!isChecked) {
            adapter.selectedPhoneIds.remove(id);
        } else if (!adapter.selectedPhoneIds.contains(id)) {
            adapter.selectedPhoneIds.add(id);
        }
    }
}
