/*
 * Click handler that opens the messaging app addressed to the detail activity's contact number.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SmsClickListener implements View.OnClickListener {
	final CalllogDetailActivity activity;
	SmsClickListener(CalllogDetailActivity calllogDetailActivity) {
		activity=calllogDetailActivity;
	}

	@Override
	public void onClick(View v) {
		// ACTION_SENDTO with an sms: URI opens a new message to that number; the number is not
		// URI-encoded.
		Uri smsUri = Uri.parse("sms:" + activity.contactNumber);
		Intent intentSMS = new Intent(
				Intent.ACTION_SENDTO, smsUri);
		activity.startActivity(intentSMS);
		activity.overridePendingTransition(R.anim.myslideleft,
				R.anim.hold);
	}

}
