/*
 * Builds the caller screen as a full-screen overlay window rather than as the activity's content.
 * It fills the window with the caller's name, number and photo, and hands the answer, reject,
 * reply and hide controls to helper listeners. onCreate adds the overlay and registers two SMS
 * result receivers, and only then starts IncomingCallStateListener, which shares these fields and
 * tears the screen down when the line goes idle. answerCall and rejectCall clear awaitingOffHook
 * so the listener's off-hook routing stays out of their way. onDestroy undoes the listener and
 * receiver registrations.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenroro.caller.screen.sprite.coc.callmanager.ContactKeyHelper;

import java.io.InputStream;

/**
 * The caller screen over a ringing call, started by IncomingScreenLauncher with the extras
 * "number", "hidden" (the caller's identity is not shown) and "locked" (the phone is locked, so
 * the screen goes over the lock screen). It lives in a phone overlay window: answer (button or
 * slider), reject (button), reply with the saved SMS text and reject, or hide (slider) to leave
 * the call to the phone's own screen.
 */
public class IncomingCallerScreen extends Activity implements View.OnClickListener {

	/**
	 * The "number" extra, which may be null. The state listener also reads it for the hide-flag
	 * key and the CallReceivedScreen extra.
	 */
	String phoneNumber;
	String contactName;
	String replyMessage;
	/**
	 * Starts true, so an answer made outside this screen, seen as the first off-hook state, is
	 * routed once by the listener. answerCall, rejectCall and the listener itself set it to false.
	 */
	boolean awaitingOffHook = true;
	SharedPreferences settingsPrefs;
	SharedPreferences hideCallerIdPrefs;
	ThemeManager themeManager;
	Resources resources;
	WindowManager windowManager;
	View overlayView;
	TelephonyManager telephonyManager;
	PhoneStateListener callStateListener;
	Animation clickAnimation;
	/** Full-screen photo, round photo, answer button, reject button. */
	ImageView fullPhotoView, photoView, answerButton, rejectButton;
	TextView nameText, numberText, replyButton;
	UnlockBar answerBar, hideBar;
	SmsSentReceiver smsSentReceiver;
	SmsDeliveredReceiver smsDeliveredReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		phoneNumber = getIntent().getStringExtra("number");
		settingsPrefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
		themeManager = new ThemeManager(this);
		resources = themeManager.getResources();
		clickAnimation = AnimationUtils.loadAnimation(this, R.anim.fadein);

		// Inflated with no parent because it is attached through WindowManager.addView below, not
		// setContentView.
		overlayView = LayoutInflater.from(this).inflate(R.layout.incoming_caller_screen, null);
		fullPhotoView = (ImageView) overlayView.findViewById(R.id.caller_full_photo);
		photoView = (ImageView) overlayView.findViewById(R.id.caller_photo);
		answerButton = (ImageView) overlayView.findViewById(R.id.answer_button);
		rejectButton = (ImageView) overlayView.findViewById(R.id.reject_button);
		nameText = (TextView) overlayView.findViewById(R.id.caller_name);
		numberText = (TextView) overlayView.findViewById(R.id.caller_number);
		replyButton = (TextView) overlayView.findViewById(R.id.reply_button);
		answerBar = (UnlockBar) overlayView.findViewById(R.id.answer_bar);
		hideBar = (UnlockBar) overlayView.findViewById(R.id.hide_bar);

		// The name is kept for the in-call screen; what shows depends on "hidden".
		Uri contact = lookupContact(this, phoneNumber);
		// Uses the contact's name when a contact matched, otherwise the raw number, and "Unknown"
		// only when the number extra is null.
		contactName = contact != null ? ContactKeyHelper.getContactName(this, contact)
				: phoneNumber != null ? phoneNumber : "Unknown";
		if (getIntent().getBooleanExtra("hidden", false)) {
			nameText.setText("Unknown caller");
		} else {
			nameText.setText(contactName);
			numberText.setText(phoneNumber);
			Bitmap photo = contact != null ? loadPhoto(this, contact) : null;
			// The full-screen photo is used only when a photo exists and "offonfullscreenid" is
			// on. Otherwise a circular crop goes in the small view, and with no photo both views
			// stay as the layout set them.
			if (photo != null && settingsPrefs.getBoolean("offonfullscreenid", false)) {
				fullPhotoView.setImageBitmap(photo);
				fullPhotoView.setVisibility(View.VISIBLE);
			} else if (photo != null) {
				photoView.setImageBitmap(new CircleBitmapTransformer().transform(photo));
			}
		}
		// With a null or empty number there is nothing to reply to, so the reply button is removed
		// from the layout.
		if (phoneNumber == null || phoneNumber.length() == 0)
			replyButton.setVisibility(View.GONE);

		answerButton.setOnClickListener(new AnswerCallClickListener(this));
		rejectButton.setOnClickListener(new RejectButtonClickListener(this));
		rejectButton.setOnLongClickListener(new RejectButtonLongClickListener(this));
		overlayView.findViewById(R.id.reject_layout).setOnClickListener(new RejectCallClickListener(this));
		replyButton.setOnClickListener(this);
		// Each slider gets a listener for its hint layout and a completion callback:
		// AnswerCallCallback for answerBar and DismissCallback for hideBar.
		answerBar.setCallbacks(new AlphaLayoutListener(this, (LinearLayout) answerBar.findViewById(R.id.answer_hint)),
				new AnswerCallCallback(this));
		hideBar.setCallbacks(new AlphaLayoutListener(this, (LinearLayout) hideBar.findViewById(R.id.hide_hint)),
				new DismissCallback(this));

		// On a locked phone (or for a hidden caller) the window must cover the lock screen too.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				getIntent().getBooleanExtra("locked", false) ? WindowManager.LayoutParams.TYPE_PRIORITY_PHONE
						: WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayView, params);

		smsSentReceiver = new SmsSentReceiver(this);
		smsDeliveredReceiver = new SmsDeliveredReceiver(this);
		// These registrations pair with the unregister calls in onDestroy.
		registerReceiver(smsSentReceiver, new IntentFilter("SMS_SENT"));
		registerReceiver(smsDeliveredReceiver, new IntentFilter("SMS_DELIVERED"));

		// Last: the listener hears the current line state at once, and an idle line closes the screen.
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The screen is passed as both the owner whose fields the listener changes and as its
		// context.
		callStateListener = new IncomingCallStateListener(this, this);
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	/** The reply button: a menu of the saved reply text ("call" dangerString). */
	@Override
	public void onClick(View v) {
		// The menu has one item: the saved "dangerString", or the theme's "smsbody" string when
		// none is saved. SmsMenuItemClickListener handles the tap.
		PopupMenu menu = new PopupMenu(this, v);
		menu.getMenu().add(getSharedPreferences("call", Context.MODE_PRIVATE)
				.getString("dangerString", themeManager.getString("smsbody", resources)));
		menu.setOnMenuItemClickListener(new SmsMenuItemClickListener(this));
		menu.show();
	}

	/** Answers; CallAnswerTask then opens the next screen, so the off-hook listener must not. */
	void answerCall() {
		awaitingOffHook = false;
		// run() is called directly, so the task runs on the calling thread and not on a new one.
		new CallAnswerTask(this).run();
	}

	/**
	 * Answers with a headset-hook key on API 23 to 25. From API 26 ContactKeyHelper.prepareForAnswer
	 * has already answered, and one more key would hang up.
	 */
	void answerCallApi23() {
		if (Build.VERSION.SDK_INT >= 26)
			return;
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// A DOWN followed by an UP forms one complete key press.
		audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
		audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
	}

	/** Ends the ringing call and closes the screen. */
	void rejectCall() {
		// Cleared first so the off-hook listener doesn't route a call this method is ending.
		awaitingOffHook = false;
		try {
			ContactKeyHelper.blockCall();
		} catch (Exception e) {
			// A failure to end the call is only logged. The overlay is still removed and the
			// screen finished.
			e.printStackTrace();
		}
		windowManager.removeView(overlayView);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Stops call-state callbacks when the activity ends, even if the idle handler already did
		// so.
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		unregisterReceiver(smsSentReceiver);
		unregisterReceiver(smsDeliveredReceiver);
		super.onDestroy();
	}

	/** The contact that has this number, or null. */
	static Uri lookupContact(Context context, String number) {
		String id = ContactKeyHelper.lookupContactId(context, number);
		// An empty id from ContactKeyHelper means no match. A non-empty id is parsed as a long and
		// appended, so id "42" gives CONTENT_URI/42.
		return id.length() == 0 ? null
				: ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id));
	}

	/** The contact's photo, or null when it has none. */
	static Bitmap loadPhoto(Context context, Uri contact) {
		// true asks for the high-resolution photo when the contact has one.
		InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), contact, true);
		if (in == null)
			return null;
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			// The stream is closed whether or not decoding succeeds, and a failure to close is
			// ignored.
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}
}
