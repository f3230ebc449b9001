/*
 * Activity that shows a themed title, looked up under the "readme" key, above a fixed body text
 * from the app's resources; a back view and the back key both leave the page.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The "Read me" page: how the app's features work.
 */
public class README_Activity extends Activity {
	ThemeManager themeManager;
	TextView titleText, readmeText, backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.readme);
		themeManager = new ThemeManager(this);
		titleText = (TextView) findViewById(R.id.title_text);
		// The title is looked up by name in the resources that themeManager returns, not in this
		// activity's own.
		titleText.setText(themeManager.getString("readme", themeManager.getResources()));
		readmeText = (TextView) findViewById(R.id.readme_content);
		readmeText.setText(R.string.readme_content);
		backButton = (TextView) findViewById(R.id.back);
		backButton.setOnClickListener(new ClosePageListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after super.onBackPressed finishes the activity, so this exit transition replaces
		// the default one.
		overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}
}
