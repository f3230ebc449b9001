/*
 * Toggles whether the current number is in the flag_numbers table and sets the button label to the
 * next action.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;

class FlagNumberClickListener implements View.OnClickListener {
    final CalllogDetailActivity activity;

    FlagNumberClickListener(CalllogDetailActivity calllogDetailActivity) {
        this.activity = calllogDetailActivity;
    }

    @Override
    public void onClick(View v) {
        String number = String.valueOf(this.activity.contactNumber);
        // The number is passed as a bound argument. Only the row count is used, so the cursor is
        // closed right away.
        Cursor flagRows = this.activity.flagDatabase.rawQuery("SELECT * FROM flag_numbers where numbers = ? ;", new String[]{number});
        int flagCount = flagRows.getCount();
        flagRows.close();
        // Zero rows means the number is not flagged, so it is inserted. Any count above zero
        // deletes every row for that number, duplicates included.
        if (flagCount == 0) {
            ContentValues initialValues = new ContentValues();
            initialValues.put("numbers", this.activity.contactNumber);
            initialValues.put("name", "Unknown");
            this.activity.flagDatabase.insert("flag_numbers", null, initialValues);
            this.activity.setFlagText.setText("Remove Flag");
            return;
        }
        this.activity.setFlagText.setText("Set Flag");
        this.activity.flagDatabase.delete("flag_numbers", "numbers=?", new String[]{number});
    }
}
