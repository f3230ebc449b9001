package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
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
 * The screen of an outgoing call (extra "number"): who is called, a call timer, mute, speaker,
 * dialpad, back to the app and end. It closes when the line goes idle.
 */
public class OutgoingCallerScreen extends Activity {

	Chronometer callTimer;
	TelephonyManager telephonyManager;
	PhoneStateListener phoneStateListener;
	ThemeManager themeManager;
	Resources themeResources;
	Animation clickAnimation;
	ImageView muteButton, speakerButton, photoView;
	TextView nameText, numberText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		setContentView(R.layout.outgoing_caller_screen);
		themeManager = new ThemeManager(this);
		themeResources = themeManager.getResources();
		clickAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
		String number = getIntent().getStringExtra("number");

		callTimer = (Chronometer) findViewById(R.id.outgoing_timer);
		callTimer.setBase(SystemClock.elapsedRealtime());
		muteButton = (ImageView) findViewById(R.id.outgoing_mute);
		speakerButton = (ImageView) findViewById(R.id.outgoing_speaker);
		photoView = (ImageView) findViewById(R.id.outgoing_photo);
		nameText = (TextView) findViewById(R.id.outgoing_name);
		numberText = (TextView) findViewById(R.id.outgoing_number);

		Uri contact = IncomingCallerScreen.lookupContact(this, number);
		nameText.setText(contact != null ? ContactKeyHelper.getContactName(this, contact) : number);
		numberText.setText(number);
		Bitmap photo = contact != null ? IncomingCallerScreen.loadPhoto(this, contact) : null;
		if (photo != null)
			photoView.setImageBitmap(new CircleBitmapTransformer().transform(photo));

		muteButton.setOnClickListener(new MuteClickListener2(this));
		speakerButton.setOnClickListener(new SpeakerClickListener2(this));
		findViewById(R.id.outgoing_keypad).setOnClickListener(new OpenDialerClickListener(this));
		findViewById(R.id.outgoing_dialer).setOnClickListener(new OpenDialerFromCallListener(this));
		findViewById(R.id.outgoing_contacts).setOnClickListener(new ReturnToStartListener(this));
		findViewById(R.id.outgoing_end).setOnClickListener(new AnimatedClickListener(this));

		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		phoneStateListener = new CallStateListener3(this, this);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	/** Ends the call; the idle line then closes the screen. */
	void endCall() {
		try {
			ContactKeyHelper.blockCall();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ContactKeyHelper.reset();
	}

	@Override
	protected void onDestroy() {
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}
}
