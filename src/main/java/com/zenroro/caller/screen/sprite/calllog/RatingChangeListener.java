/*
 * When store-on-rate is enabled and the star rating reaches minRating, opens the store page and
 * reports the whole-star rating to submitListener.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.util.Log;
import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final AppRatingDialog owner;

    RatingChangeListener(AppRatingDialog dialog) {
        this.owner = dialog;
    }

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		Log.d(owner.TAG, "Rating changed : " + rating);
		// Example: with minRating 4, a rating of 3.5 does nothing, while 4.5 opens the store and
		// reports 4.
		if(owner.openStoreOnRate && rating >= owner.minRating) {

				owner.openPlayStore();

			if (owner.submitListener != null)
				owner.submitListener.onSelect((int) ratingBar.getRating());
		}
	}

}
