/*
 * Edits the two caller-screen delays. onCreate loads each stored delay, or its default, into a
 * text field. It then hands this activity to a separate save listener for each field and to a
 * close listener for the back view. Those listeners work through the package-visible fields here.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Screen delay: how many milliseconds the phone-state receiver waits before it shows the incoming
 * and the outgoing caller screens ("settings" incomingdelay and outgoingdelay).
 */
public class ScreenDelayActivity extends Activity {
	SharedPreferences prefs;
	EditText incomingDelayInput, outgoingDelayInput;
	TextView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_delay);
		overridePendingTransition(R.anim.myslideleft, R.anim.hold);
		// MODE_PRIVATE keeps the "settings" file readable only by this app. The delay receiver
		// reads the same file.
		prefs = getSharedPreferences("settings", MODE_PRIVATE);
		incomingDelayInput = (EditText) findViewById(R.id.incoming_delay);
		outgoingDelayInput = (EditText) findViewById(R.id.outgoing_delay);
		// The same defaults as BroadcastReceiver uses.
		incomingDelayInput.setText(String.valueOf(prefs.getInt("incomingdelay", 500)));
		outgoingDelayInput.setText(String.valueOf(prefs.getInt("outgoingdelay", 600)));
		findViewById(R.id.save_incoming).setOnClickListener(new IncomingDelaySaveListener(this));
		findViewById(R.id.save_outgoing).setOnClickListener(new OutgoingDelaySaveListener(this));
		backButton = (TextView) findViewById(R.id.back);
		backButton.setOnClickListener(new ScreenDelayCloseListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The default back press finishes the activity, and the exit animation is set right after
		// it.
		overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}
}
