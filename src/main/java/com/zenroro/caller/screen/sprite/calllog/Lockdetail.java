/*
 * Shows the child-lock and vibrate switches, with the theme's on or off image chosen from each
 * saved value. Each tap goes to a separate listener: the two toggle listeners, one that sets the
 * password and one that opens the child-lock screen to change it.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child lock settings: the lock switch, the vibrate switch and the password rows. The phone-state
 * receiver reads "childlock" and "vibrate" from the "settings" preferences, which also hold the
 * password.
 */
public class Lockdetail extends Activity {
	SharedPreferences preferences;
	ThemeManager themeLoader;
	Resources themePackage;
	/**
	 * Hold the values read in onCreate, and the switch images are chosen from them.
	 */
	boolean childLockEnabled, vibrateEnabled;
	ImageView childLockButton, vibrateButton;
	TextView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lockdetail);
		// Slides in from the left while the previous screen holds still. onBackPressed plays the
		// reverse.
		overridePendingTransition(R.anim.myslideleft, R.anim.hold);
		themeLoader = new ThemeManager(this);
		// Drawables come from the theme's Resources, so the on and off images follow the current
		// theme.
		themePackage = themeLoader.getResources();
		preferences = getSharedPreferences("settings", MODE_PRIVATE);
		// The same defaults as BroadcastReceiver uses.
		childLockEnabled = preferences.getBoolean("childlock", false);
		vibrateEnabled = preferences.getBoolean("vibrate", true);

		childLockButton = (ImageView) findViewById(R.id.childlock_btn);
		vibrateButton = (ImageView) findViewById(R.id.vibrate_btn);
		childLockButton.setImageDrawable(themeLoader.getDrawable(childLockEnabled ? "button_on" : "button_off", themePackage));
		vibrateButton.setImageDrawable(themeLoader.getDrawable(vibrateEnabled ? "button_on" : "button_off", themePackage));
		childLockButton.setOnClickListener(new ChildLockToggleListener(this));
		vibrateButton.setOnClickListener(new VibrateToggleListener(this));
		findViewById(R.id.set_password).setOnClickListener(new SetPasswordClickListener(this));
		findViewById(R.id.change_password).setOnClickListener(new OpenChildLockClickListener(this));
		backButton = (TextView) findViewById(R.id.back);
		backButton.setOnClickListener(new CloseLockDetailClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the default exit animation with a slide out to the right.
		overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}
}
