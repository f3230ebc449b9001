/*
 * Saves the incoming-call delay typed on the delay screen after forcing it into the range 10 to
 * 1000, then shows a confirmation toast.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class IncomingDelaySaveListener implements View.OnClickListener {
	final ScreenDelayActivity activity;

	IncomingDelaySaveListener(ScreenDelayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// An empty field becomes 500; otherwise 2000 is written back as 1000 and 5 as 10, so the
		// stored number always matches what the field shows.
		if (activity.incomingDelayInput.getText().toString().matches("")) {
			activity.incomingDelayInput.setText("500");
		} else if (Integer.parseInt(activity.incomingDelayInput.getText().toString()) >= 1000) {
			activity.incomingDelayInput.setText("1000");
		} else if (Integer.parseInt(activity.incomingDelayInput.getText().toString()) <= 10) {
			activity.incomingDelayInput.setText("10");
		}

		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putInt("incomingdelay",
				Integer.parseInt(activity.incomingDelayInput.getText().toString()));
		editor.commit();

		Toast.makeText(activity, "Incoming delay updated!", Toast.LENGTH_SHORT)
				.show();
	}
}
