/*
 * Forwards the tapped item of the photo source dialog to AddNewContactActivity.captureImage or to
 * pickImage.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.DialogInterface;

/**
 * Item 0 of the photo source dialog captures with the camera, item 1 picks from the gallery.
 */
class ImageSourceListener implements DialogInterface.OnClickListener {

    final AddNewContactActivity activity;

    ImageSourceListener(AddNewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other index does nothing.
        if (which == 0) {
            activity.captureImage();
        } else if (which == 1) {
            activity.pickImage();
        }
    }
}
