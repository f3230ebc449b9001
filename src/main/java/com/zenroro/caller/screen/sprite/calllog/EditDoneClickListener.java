/*
 * The mode lives in the fragment's showPhotos field, where false means edit mode and each click
 * flips it. restartLoader with id 0 and the fragment as callbacks reloads the list under the new
 * value.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Edit/Done of the "All" list, as EditToggleListener is for the Missed list: Edit shows an
 * interstitial, labels the button Done, shows Clear and gives every row its delete button; Done
 * undoes that. The list is reloaded so the rows take the new mode.
 */
class EditDoneClickListener implements View.OnClickListener {
    final CalllogListFragment fragment;

    EditDoneClickListener(CalllogListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // For example, in edit mode showPhotos is false, so a click shows Edit, hides Clear and
        // sets the field back to true.
        if (!fragment.showPhotos) {
            fragment.editButton.setText(fragment.themeHelper.getString("edit_text", fragment.resources));
            fragment.cancelButton.setVisibility(View.GONE);
            fragment.showPhotos = true;
        } else {
            // The interstitial appears only when entering edit mode, not when leaving it.
            fragment.showInterstitialAd();
            fragment.editButton.setText(fragment.themeHelper.getString("done_text", fragment.resources));
            fragment.cancelButton.setVisibility(View.VISIBLE);
            fragment.showPhotos = false;
        }
        fragment.getLoaderManager().restartLoader(0, null, fragment);
    }
}
