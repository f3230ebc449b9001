/*
 * Themed screen that introduces the business dialer and offers a button to put a shortcut to
 * BusinessDialerMainActivity on the home screen. onCreate styles the texts, icon, button and
 * background from a ThemeManager and its Resources. Clicks are handed to separate listener objects
 * that are given this activity. addHomeScreenShortcut builds the launcher install broadcast and
 * confirms it with a toast.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenroro.caller.screen.sprite.coc.businessDialer.BusinessDialerMainActivity;

import java.io.ByteArrayOutputStream;

public class BusinessDialer extends Activity {
	LinearLayout mainContainer;
	int backgroundColor;
	Drawable backgroundDrawable;
	ThemeManager themeResolver;
	Resources resources;
	TextView dialerText;
	TextView titleText;
	TextView infoText;
	TextView cancelText;
	ImageView businessIcon;
	Button shortcutButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_dialer);
		themeResolver = new ThemeManager(this);
		resources = themeResolver.getResources();

		dialerText = (TextView) findViewById(R.id.business_dialer_text);
		dialerText.setTextColor(themeResolver.getColor("common_text_color", resources));

		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setTextColor(themeResolver.getColor("common_text_title", resources));
		titleText.setText(themeResolver.getString("business_dialer_text", resources));

		cancelText = (TextView) findViewById(R.id.SMSActivity_btn_Cancel);
		cancelText.setTextColor(themeResolver.getColor("common_text_title", resources));
		cancelText.setText(themeResolver.getString("back_text", resources));
		cancelText.setOnClickListener(new BusinessDialerCloseListener(this));

		businessIcon = (ImageView) findViewById(R.id.business_icon);
		businessIcon.setImageDrawable(themeResolver.getDrawable("business_dialer_icon", resources));

		mainContainer = (LinearLayout) findViewById(R.id.maincontainer);

		// The background is chosen three ways: a theme drawable, a theme color, or, when the theme
		// answers null, the app's own appbackground color, with -999 marking that case.
		Boolean isDrawable = themeResolver.isDrawableResource("appbackground", resources);
		if (isDrawable != null) {
			if (isDrawable)
				backgroundDrawable = themeResolver.getDrawable("appbackground", resources);
			else
				backgroundColor = themeResolver.getColor("appbackground", resources);

		} else {
			backgroundColor = -999;
			backgroundDrawable = null;
		}

		if (backgroundDrawable != null)
			mainContainer.setBackground(backgroundDrawable);
		else if (backgroundColor != -999)
			mainContainer.setBackgroundColor(backgroundColor);
		else
			mainContainer.setBackgroundColor(getResources().getColor(R.color.appbackground));

		infoText = (TextView) findViewById(R.id.business_dialer_info);
		infoText.setText(themeResolver.getString("business_dialer_info", resources));

		shortcutButton = (Button) findViewById(R.id.business_shortcut);
		shortcutButton.setBackground(themeResolver.getDrawable("icon_creater_add_button", resources));
		shortcutButton.setOnClickListener(new BusinessDialerShortcutListener(this));

	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super so the slide-out-right animation replaces the default exit transition.
		overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The shortcut opens BusinessDialerMainActivity with ACTION_MAIN under the given name. With a
	 * null bitmap no icon extra is set at all.
	 */
	final void addHomeScreenShortcut(String name, int shortcutIconResId, Bitmap bitmap) {
		// Create the shortcut intent.
		Intent shortcutIntent = new Intent(getApplicationContext(), BusinessDialerMainActivity.class);
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		// Then, set up the intent describing the shortcut
		Intent intent = new Intent();
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		if (bitmap != null) {
			// A bitmap larger than 256 on either side is scaled to exactly 256 by 256, e.g.
			// 512x300 becomes 256x256 without keeping the aspect ratio. A bitmap within bounds is
			// not sent, and the resource id supplies the icon instead.
			if (bitmap.getWidth() > 256 || bitmap.getHeight() > 256) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, true);
				scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, scaledBitmap);
			} else {
				intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(
						getApplicationContext(), shortcutIconResId));
			}
		}
		// All extras must be on this intent before it is sent, since the install request carries
		// the shortcut only through them.
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		// Now, ask the launcher to install the shortcut
		getApplicationContext().sendBroadcast(intent);
		// The toast reports only that the request was broadcast; sendBroadcast does not wait for
		// any launcher to act on it.
		Toast.makeText(getApplicationContext(), "\"" + name + "\"" + " Shortcut is added to home screen.", Toast.LENGTH_SHORT).show();
	}
}
