package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

/**
 * The in-call screen of an answered call (extras "incoming_phone_number", "contactName"): the
 * caller, a call timer, mute, speaker, dialpad and end. A caller whose ID is hidden
 * ("hidecallerid", or "settings" hideallid) is shown as unknown. It closes when the line goes idle.
 */
public class CallReceivedScreen extends Activity {

	static Chronometer callTimer;
	TelephonyManager telephonyManager;
	PhoneStateListener phoneStateListener;
	ThemeManager themeProvider;
	Resources resources;
	Animation clickAnimation;
	ImageView muteButton, speakerButton, photoView;
	TextView nameText, numberText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		setContentView(R.layout.call_received_screen);
		themeProvider = new ThemeManager(this);
		resources = themeProvider.getResources();
		clickAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
		String number = getIntent().getStringExtra("incoming_phone_number");

		callTimer = (Chronometer) findViewById(R.id.received_timer);
		callTimer.setBase(SystemClock.elapsedRealtime());
		muteButton = (ImageView) findViewById(R.id.received_mute);
		speakerButton = (ImageView) findViewById(R.id.received_speaker);
		photoView = (ImageView) findViewById(R.id.received_photo);
		nameText = (TextView) findViewById(R.id.received_name);
		numberText = (TextView) findViewById(R.id.received_number);

		boolean hidden = getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("hideallid", false)
				|| getSharedPreferences("hidecallerid", Context.MODE_PRIVATE)
						.getBoolean(PhoneNumberUtils.stripSeparators(number), false);
		if (hidden) {
			nameText.setText("Unknown caller");
		} else {
			nameText.setText(getIntent().getStringExtra("contactName"));
			numberText.setText(number);
			Uri contact = IncomingCallerScreen.lookupContact(this, number);
			Bitmap photo = contact != null ? IncomingCallerScreen.loadPhoto(this, contact) : null;
			if (photo != null)
				photoView.setImageBitmap(new CircleBitmapTransformer().transform(photo));
		}

		muteButton.setOnClickListener(new MuteClickListener(this));
		speakerButton.setOnClickListener(new SpeakerClickListener(this));
		findViewById(R.id.received_keypad).setOnClickListener(new CallScreenDialerClickListener(this));
		findViewById(R.id.received_dialer).setOnClickListener(new CallLogDialerClickListener(this));
		findViewById(R.id.received_contacts).setOnClickListener(new OpenCallLogTabClickListener(this));
		findViewById(R.id.received_end).setOnClickListener(new EndCallClickListener(this));

		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		phoneStateListener = new CallStateListener(this, this);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	/** Ends the call; the idle line then closes the screen. */
	void endCall() {
		try {
			ContactKeyHelper.blockCall();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}
}
