/*
 * Opens a WhatsApp message to the number shown on CalllogDetailActivity when tapped. The
 * activity's sendWhatsAppMessage does the sending.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class CalllogDetailWhatsAppClickListener implements View.OnClickListener {
	final CalllogDetailActivity activity;
	CalllogDetailWhatsAppClickListener(CalllogDetailActivity calllogDetailActivity) {
		activity=calllogDetailActivity;
	}

	@Override
	public void onClick(View v) {
		// Takes the number shown in phoneNumberText, trimmed, rather than activity.contactNumber.
		activity.sendWhatsAppMessage(activity.phoneNumberText
				.getText().toString().trim());
	}

}
