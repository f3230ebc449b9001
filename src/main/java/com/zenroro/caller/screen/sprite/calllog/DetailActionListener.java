/*
 * Click handler that asks CalllogDetailActivity to call its number.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class DetailActionListener implements View.OnClickListener {
	final CalllogDetailActivity activity;
	DetailActionListener(CalllogDetailActivity calllogDetailActivity) {
		activity=calllogDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.callNumber();
	}

}
