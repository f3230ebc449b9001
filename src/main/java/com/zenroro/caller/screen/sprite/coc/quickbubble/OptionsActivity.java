/*
 * Popup of shortcut buttons (calculator, calendar, note, recording) that ChatHeadService opens
 * from its bubble. The static instance and isVisible let the service close an open popup instead
 * of starting another; isVisible is true from create or resume until pause or destroy. The
 * "animation" extra picks the side the popup slides in from and out to. The "number" extra goes to
 * the note and recording listeners, and the literal "null" hides the note button.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenroro.caller.screen.sprite.calllog.CallRecordService;
import com.zenroro.caller.screen.sprite.calllog.R;
import com.zenroro.caller.screen.sprite.calllog.ThemeManager;

public class OptionsActivity extends FragmentActivity {

	ImageView calcButton;
	ImageView calendarButton;
	ImageView noteButton;
	ImageView recordingButton;
	ThemeManager themeHelper;
	Resources resources;
	Intent recordIntent;
	/**
	 * Last created popup, read by ChatHeadService.openOptions to close it.
	 */
	public static Activity instance;
	public static boolean isVisible = false;
	Boolean slideFromLeft;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setType(WindowManager.LayoutParams.TYPE_PRIORITY_PHONE);
		setContentView(R.layout.bubble_popup);
		instance = this;
		isVisible = true;

		calcButton = (ImageView) findViewById(R.id.calc);
		calendarButton = (ImageView) findViewById(R.id.calender);
		noteButton = (ImageView) findViewById(R.id.note);
		recordingButton = (ImageView) findViewById(R.id.recording);
		themeHelper = new ThemeManager(OptionsActivity.this);
		resources = themeHelper.getResources();

		noteButton.setImageDrawable(themeHelper.getDrawable("note",
				resources));
		calendarButton.setImageDrawable(themeHelper.getDrawable(
				"calender", resources));
		calcButton.setImageDrawable(themeHelper.getDrawable("calc",
				resources));

		Intent intent = getIntent();
		slideFromLeft = intent.getBooleanExtra("animation",
				true);
		String number = intent.getStringExtra("number");

		// A string compare, so a null number keeps the note button visible.
		if ("null".equals(number))
			noteButton.setVisibility(View.GONE);
			
		if (slideFromLeft)
			this.overridePendingTransition(R.anim.slide_from_left, R.anim.hold);
		else
			this.overridePendingTransition(R.anim.slide_from_right,
					R.anim.hold);

		spaceAboveLayout = (LinearLayout) this
				.findViewById(R.id.screenRemove1);
		spaceBelowLayout = (LinearLayout) this
				.findViewById(R.id.screenRemove2);

		spaceAboveLayout.setOnClickListener(new OptionsSpaceAboveClickListener(this));
		spaceBelowLayout.setOnClickListener(new OptionsSpaceBelowClickListener(this));

		calcButton.setOnClickListener(new CalculatorLaunchListener(this));
		recordIntent = new Intent(this, CallRecordService.class);
		recordingButton.setOnClickListener(new CallRecordStartListener(this, number));
		calendarButton.setOnClickListener(new CalendarLaunchListener(this));
		noteButton.setOnClickListener(new TakeNoteLaunchListener(this, number));

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The exit slides back out the side the popup came in from.
		if (slideFromLeft)
			this.overridePendingTransition(R.anim.hold,
					R.anim.push_out_to_left);
		else
			this.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isVisible = true;
	}

	/**
	 * Tap areas above and below the popup, assigned in onCreate.
	 */
	LinearLayout spaceAboveLayout, spaceBelowLayout;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Cleared first so the service sees the popup as closed even if the cleanup below
			// throws.
			isVisible = false;
			themeHelper.reset();
			themeHelper = null;
			resources = null;
			calcButton.setImageBitmap(null);
			calendarButton.setImageBitmap(null);
			noteButton.setImageBitmap(null);
			recordingButton.setImageBitmap(null);
		} catch (Exception ignored) {}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isVisible = false;
	}

	final boolean isServiceRunning(Class<?> serviceClass, Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service; matching is by fully qualified class
		// name.
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
