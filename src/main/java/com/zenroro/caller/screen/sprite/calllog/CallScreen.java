/*
 * Base activity for the in-call screens. A subclass's onCreate calls showCaller first, which sets
 * the layout and fills clickAnimation, muteButton and speakerButton. It then wires its buttons and
 * calls listen. onDestroy relies on listen having run, since it unregisters through the manager
 * and listener that listen stores.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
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
 * What CallReceivedScreen and OutgoingCallerScreen share: the layout call_screen (the caller, a
 * call timer, mute, speaker, dialpad, back to the app and end), the line listener that closes the
 * screen when the line goes idle, and ending the call.
 */
abstract class CallScreen extends Activity {

	TelephonyManager telephonyManager;
	PhoneStateListener phoneStateListener;
	Animation clickAnimation;
	ImageView muteButton, speakerButton;

	/** Shows the caller, with a contact's round photo; returns the call timer, counting from now. */
	Chronometer showCaller(String name, String number, Uri contact) {
		// Lets the call screen appear above the lock screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		setContentView(R.layout.call_screen);
		clickAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);
		muteButton = (ImageView) findViewById(R.id.call_mute);
		speakerButton = (ImageView) findViewById(R.id.call_speaker);
		((TextView) findViewById(R.id.call_name)).setText(name);
		((TextView) findViewById(R.id.call_number)).setText(number);
		Bitmap photo = contact != null ? IncomingCallerScreen.loadPhoto(this, contact) : null;
		if (photo != null)
			((ImageView) findViewById(R.id.call_photo)).setImageBitmap(new CircleBitmapTransformer().transform(photo));
		Chronometer timer = (Chronometer) findViewById(R.id.call_timer);
		// setBase alone does not start counting; start must be called on the returned timer for it
		// to run from zero.
		timer.setBase(SystemClock.elapsedRealtime());
		return timer;
	}

	/** Last step of onCreate: the listener hears the current line state at once. */
	void listen(PhoneStateListener listener) {
		phoneStateListener = listener;
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	/** Ends the call; the idle line then closes the screen. */
	void endCall() {
		try {
			// An exception is only logged, so a failed hang-up leaves the screen open until the
			// line goes idle some other way.
			ContactKeyHelper.blockCall();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops call-state callbacks so the listener no longer acts on a destroyed activity.
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}
}
