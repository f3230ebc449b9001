/*
 * Saves the outgoing-call delay typed on the delay screen after forcing it into the range 100 to
 * 1500, then shows a confirmation toast.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class OutgoingDelaySaveListener implements View.OnClickListener {
	final ScreenDelayActivity activity;

	OutgoingDelaySaveListener(ScreenDelayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// An empty field becomes 600; otherwise 2000 is written back as 1500 and 50 as 100, so the
		// stored number always matches what the field shows.
		if (activity.outgoingDelayInput.getText().toString().matches("")) {
			activity.outgoingDelayInput.setText("600");
		} else if (Integer.parseInt(activity.outgoingDelayInput.getText().toString()) >= 1500) {
			activity.outgoingDelayInput.setText("1500");
		} else if (Integer.parseInt(activity.outgoingDelayInput.getText().toString()) <= 100) {
			activity.outgoingDelayInput.setText("100");
		}

		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putInt("outgoingdelay",
				Integer.parseInt(activity.outgoingDelayInput.getText().toString()));
		editor.commit();

		Toast.makeText(activity, "Outgoing delay updated!", Toast.LENGTH_SHORT)
				.show();
	}
}
