/*
 * onCreate reads four flags from the "settings" preferences and draws each control from the theme
 * to match its state. It then gives each control its own listener holding this activity.
 * ThemeManager and its Resources supply both the switch images and the radio images, so they are
 * set up before any drawable is drawn.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Dual-SIM setup: the dual-SIM switch and the choice of SIM 1, SIM 2 or always ask. The choice is
 * kept in the "settings" preferences, which every call button reads.
 */
public class DualSimSetupActivity extends Activity {
	SharedPreferences prefs;
	ThemeManager themeManager;
	Resources resources;
	/**
	 * These are read once in onCreate and are not read again when the screen resumes.
	 */
	boolean dualSimEnabled, sim1, sim2, alwaysAsk;
	ImageView dualSimToggleView, sim1View, sim2View, alwaysAskView;
	TextView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dualsim_setup);
		// The slide-in is set in onCreate. Both exits, onBackPressed and DualSimBackClickListener,
		// slide the screen out to the right instead.
		overridePendingTransition(R.anim.myslideleft, R.anim.hold);
		themeManager = new ThemeManager(this);
		resources = themeManager.getResources();
		prefs = getSharedPreferences("settings", MODE_PRIVATE);
		// The same defaults as the call buttons use.
		dualSimEnabled = prefs.getBoolean("offondualsimservice", false);
		sim1 = prefs.getBoolean("offonsim1", false);
		sim2 = prefs.getBoolean("offonsim2", false);
		alwaysAsk = prefs.getBoolean("offonalwaysask", false);

		dualSimToggleView = (ImageView) findViewById(R.id.dualsim_btn);
		sim1View = (ImageView) findViewById(R.id.sim1_radio);
		sim2View = (ImageView) findViewById(R.id.sim2_radio);
		alwaysAskView = (ImageView) findViewById(R.id.always_ask_radio);
		// Each image shows the stored state, so offonsim1 true draws radiobtnon for SIM 1. All
		// four flags default to false, so on first start every control is off.
		dualSimToggleView.setImageDrawable(themeManager.getDrawable(dualSimEnabled ? "button_on" : "button_off", resources));
		sim1View.setImageDrawable(themeManager.getDrawable(sim1 ? "radiobtnon" : "radiobtnoff", resources));
		sim2View.setImageDrawable(themeManager.getDrawable(sim2 ? "radiobtnon" : "radiobtnoff", resources));
		alwaysAskView.setImageDrawable(themeManager.getDrawable(alwaysAsk ? "radiobtnon" : "radiobtnoff", resources));

		dualSimToggleView.setOnClickListener(new DualSimToggleClickListener(this));
		sim1View.setOnClickListener(new Sim1RadioClickListener(this));
		sim2View.setOnClickListener(new Sim2RadioClickListener(this));
		alwaysAskView.setOnClickListener(new AlwaysAskRadioClickListener(this));
		backButton = (TextView) findViewById(R.id.back);
		backButton.setOnClickListener(new DualSimBackClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed has already finished the screen, and the slide-out set after it
		// applies to that close.
		overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}
}
