/*
 * Shows five radio images for the page transitions and turns on the one stored in
 * transition_effect. Each option row gets its own listener, built with this activity and one
 * shared preferences editor. The change itself happens in those listeners. The back view closes
 * the screen through its own listener.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Chooses the main screen's page transition ("settings" transition_effect, 0 to 4), which
 * Starting_Activity reads when it resumes.
 */
public class SelectTransitionEffect extends Activity {
	ThemeManager themeResources;
	Resources themeSource;
	SharedPreferences prefs;
	ImageView effect0Radio, effect1Radio, effect2Radio, effect3Radio, effect4Radio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_effect);
		overridePendingTransition(R.anim.myslideleft, R.anim.hold);
		themeResources = new ThemeManager(this);
		// The theme's Resources are passed to every getDrawable call, so the radio images follow
		// the current theme.
		themeSource = themeResources.getResources();
		prefs = getSharedPreferences("settings", MODE_PRIVATE);
		// One editor is made here and handed to all five option listeners, so they all write
		// through the same editor object.
		SharedPreferences.Editor editor = prefs.edit();

		// Each assignment stores the field and fills the array in index order, so radios[i] is the
		// radio of effect i.
		ImageView[] radios = {
				effect0Radio = (ImageView) findViewById(R.id.effect0_radio),
				effect1Radio = (ImageView) findViewById(R.id.effect1_radio),
				effect2Radio = (ImageView) findViewById(R.id.effect2_radio),
				effect3Radio = (ImageView) findViewById(R.id.effect3_radio),
				effect4Radio = (ImageView) findViewById(R.id.effect4_radio) };
		// The same default as Starting_Activity uses.
		int effect = prefs.getInt("transition_effect", 4);
		// Only the radio whose index equals the stored effect gets the on image. For example,
		// effect 2 lights radios[2] and turns the other four off, and a stored value outside 0 to
		// 4 leaves all five off.
		for (int i = 0; i < radios.length; i++) {
			radios[i].setImageDrawable(themeResources.getDrawable(
					i == effect ? "radiobtnon" : "radiobtnoff", themeSource));
		}
		findViewById(R.id.effect0).setOnClickListener(new TransitionOption0Listener(this, editor));
		findViewById(R.id.effect1).setOnClickListener(new TransitionOption1Listener(this, editor));
		findViewById(R.id.effect2).setOnClickListener(new TransitionOption2Listener(this, editor));
		findViewById(R.id.effect3).setOnClickListener(new TransitionOption3Listener(this, editor));
		findViewById(R.id.effect4).setOnClickListener(new TransitionOption4Listener(this, editor));
		findViewById(R.id.back).setOnClickListener(new SelectTransitionEffectCloseListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the default back press finishes the activity, so this exit animation replaces
		// the default one.
		overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
	}
}
