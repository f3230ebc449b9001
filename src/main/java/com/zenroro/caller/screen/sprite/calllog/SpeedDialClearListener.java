package com.zenroro.caller.screen.sprite.calllog;

import android.content.SharedPreferences;
import android.view.View;

class SpeedDialClearListener implements View.OnLongClickListener {
	final SpeedDialActivity activity;

	SpeedDialClearListener(SpeedDialActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view) {
		// The tag must be a numeric slot index. It is both the preference key and the index into
		// slotLabels.
		activity.currentSlot = "" + view.getTag();

		activity.prefs = activity.getSharedPreferences("speeddialpref", 0);
		if (activity.prefs.getString(activity.currentSlot, "") != "") {
			SharedPreferences.Editor edita = activity.prefs.edit();
			edita.putString(activity.currentSlot, "");
			edita.commit();

			activity.slotLabels[Integer.parseInt(activity.currentSlot)].
					setText("Empty");
		}

		// Returning true consumes the long click, so no ordinary click follows it.
		return true;
	}
}
