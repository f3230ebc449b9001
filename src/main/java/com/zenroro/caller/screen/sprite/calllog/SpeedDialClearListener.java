/*
 * Clears a speed-dial slot on long press: the view's tag names the slot, and when the stored value
 * for that key is not empty it is blanked and the slot's label set to Empty.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class SpeedDialClearListener implements View.OnLongClickListener {
	final SpeedDialActivity activity;

	SpeedDialClearListener(SpeedDialActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view) {
		activity.currentSlot = "" + view.getTag();

		activity.prefs = activity.getSharedPreferences("speeddialpref", Context.MODE_PRIVATE);
		if (activity.prefs.getString(activity.currentSlot, "") != "") {
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putString(activity.currentSlot, "");
			editor.commit();

			activity.slotLabels[Integer.parseInt(activity.currentSlot)].
					setText("Empty");
		}

		// Returning true consumes the long press, so no ordinary click fires after it.
		return true;
	}
}
