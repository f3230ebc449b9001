/*
 * Closes the finger tutorial popup and empties the two finger image views in the given popup view.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;
import android.widget.ImageView;

class FingerDialogClickListener implements View.OnClickListener {

    final DialpadFragment owner;
    final View view;

    FingerDialogClickListener(DialpadFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
        ImageView firstFinger = (ImageView) view.findViewById(R.id.first_finger);
        ImageView secondFinger = (ImageView) view.findViewById(R.id.second_finger);

        // Both bitmaps are set to null after the popup is dismissed, so those views no longer hold
        // their images.
        firstFinger.setImageBitmap(null);
        secondFinger.setImageBitmap(null);
    }
}
