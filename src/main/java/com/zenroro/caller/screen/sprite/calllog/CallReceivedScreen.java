/*
 * Shows an answered call on top of the CallScreen base. onCreate decides how the caller is shown
 * and keeps the returned timer in a static field. It then wires the in-call buttons and registers
 * a ReceivedCallStateListener last, after every view it may touch exists.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.widget.Chronometer;

/**
 * The in-call screen of an answered call (extras "incoming_phone_number", "contactName"): the
 * caller, a call timer, mute, speaker, dialpad and end. A caller whose ID is hidden
 * ("hidecallerid", or "settings" hideallid) is shown as unknown. It closes when the line goes idle.
 */
public class CallReceivedScreen extends CallScreen {

	/**
	 * Being static, the timer is reachable without a reference to this activity; each new screen
	 * replaces it.
	 */
	static Chronometer callTimer;
	ThemeManager themeProvider;
	Resources resources;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		themeProvider = new ThemeManager(this);
		resources = themeProvider.getResources();
		String number = getIntent().getStringExtra("incoming_phone_number");

		// Either the global "hideallid" setting or a per-number entry in "hidecallerid" hides the
		// caller. Per-number keys have separators stripped, so "+1 555-0100" is looked up as
		// "+15550100".
		boolean hidden = getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("hideallid", false)
				|| getSharedPreferences("hidecallerid", Context.MODE_PRIVATE)
						.getBoolean(PhoneNumberUtils.stripSeparators(number), false);
		// A hidden caller gets no number and no contact, so no photo is loaded.
		if (hidden)
			callTimer = showCaller("Unknown caller", null, null);
		else
			callTimer = showCaller(getIntent().getStringExtra("contactName"), number,
					IncomingCallerScreen.lookupContact(this, number));

		muteButton.setOnClickListener(new MuteClickListener(this));
		speakerButton.setOnClickListener(new SpeakerClickListener(this));
		findViewById(R.id.call_keypad).setOnClickListener(new CallScreenDialerClickListener(this));
		findViewById(R.id.call_dialer).setOnClickListener(new CallLogDialerClickListener(this));
		findViewById(R.id.call_contacts).setOnClickListener(new OpenCallLogTabClickListener(this));
		findViewById(R.id.call_end).setOnClickListener(new EndCallClickListener(this));
		listen(new ReceivedCallStateListener(this, this));
	}
}
