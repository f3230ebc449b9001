/*
 * Builds the outgoing call screen on top of CallScreen. It resolves the dialed number to a
 * contact, shows the caller with a timer, binds each control to its listener and registers
 * OutgoingCallStateListener. The theme manager and its resources are kept in fields because the
 * mute and speaker listeners fetch their icons through them.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Chronometer;

import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

/**
 * The screen of an outgoing call (extra "number"): who is called, a call timer, mute, speaker,
 * dialpad, back to the app and end. It closes when the line goes idle.
 */
public class OutgoingCallerScreen extends CallScreen {

	Chronometer callTimer;
	ThemeManager themeManager;
	Resources themeResources;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		themeManager = new ThemeManager(this);
		themeResources = themeManager.getResources();
		String number = getIntent().getStringExtra("number");

		// When no contact matches, the raw number is used as the displayed name.
		Uri contact = IncomingCallerScreen.lookupContact(this, number);
		callTimer = showCaller(contact != null ? ContactKeyHelper.getContactName(this, contact) : number, number, contact);

		muteButton.setOnClickListener(new OutgoingMuteClickListener(this));
		speakerButton.setOnClickListener(new OutgoingSpeakerClickListener(this));
		findViewById(R.id.call_keypad).setOnClickListener(new OpenDialerClickListener(this));
		findViewById(R.id.call_dialer).setOnClickListener(new OpenDialerFromCallListener(this));
		findViewById(R.id.call_contacts).setOnClickListener(new ReturnToStartListener(this));
		findViewById(R.id.call_end).setOnClickListener(new EndOutgoingCallClickListener(this));
		listen(new OutgoingCallStateListener(this, this));
	}

	@Override
	void endCall() {
		super.endCall();
		// reset runs only after the base endCall steps have finished.
		ContactKeyHelper.reset();
	}
}
