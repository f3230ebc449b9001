/*
 * Click handler that only shows the activity's imageChooserDialog; the field is read at tap time,
 * so whichever dialog it holds then is shown.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Asks where the contact photo comes from: the camera or the gallery.
 */
class PhotoClickListener implements View.OnClickListener {

    final AddNewContactActivity activity;

    PhotoClickListener(AddNewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imageChooserDialog.show();
    }
}
