/*
 * Saves the trimmed message typed on the SMS screen under the dangerString preference, after
 * showing and requesting ads.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class SmsSaveListener implements View.OnClickListener {
	final SmsActivity activity;

	SmsSaveListener(SmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showHeyzapAd();
		activity.requestAd();

		activity.savedMessage = activity.messageInput.getText().toString().trim();

		activity.prefsEditor = activity.prefs.edit();
		// Both branches store the same value, so an empty text is saved too and replaces any
		// earlier message.
		if (!activity.savedMessage.equals("") && activity.savedMessage != null) {
			activity.prefsEditor.putString("dangerString", activity.savedMessage);
		} else {
			activity.prefsEditor.putString("dangerString", activity.savedMessage);
		}
		activity.prefsEditor.commit();
	}
}
