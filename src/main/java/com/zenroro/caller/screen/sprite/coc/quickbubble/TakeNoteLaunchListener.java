/*
 * Opens TakeNoteDialogActivity with the caller's number as the "number" extra, then closes the
 * options screen.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.content.Intent;
import android.view.View;

class TakeNoteLaunchListener implements View.OnClickListener {

    final OptionsActivity activity;
    final String number;
    
    TakeNoteLaunchListener(OptionsActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, TakeNoteDialogActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("number", number);
        activity.startActivity(i);
       // The dialog is started before the options screen goes back, so the note screen is already
       // launching when the options close.
       activity.onBackPressed();
    }
}
