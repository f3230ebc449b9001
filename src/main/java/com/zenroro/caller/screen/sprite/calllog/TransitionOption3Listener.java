/*
 * Stores transition effect 3 as the saved choice when its row is tapped, then redraws the five
 * radio images from the current theme so only effect 3 shows the on image.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.SharedPreferences;
import android.view.View;

class TransitionOption3Listener implements View.OnClickListener {
	final SelectTransitionEffect effect;
	final SharedPreferences.Editor editor;

	TransitionOption3Listener(SelectTransitionEffect effect, SharedPreferences.Editor editor) {
		this.effect = effect;
		this.editor = editor;
	}

	@Override
	public void onClick(View view) {
		editor.putInt("transition_effect", 3);
		// commit writes synchronously, so the choice is saved before the radio images change.
		editor.commit();

		// Every radio is set on each tap, so the earlier choice is switched off without tracking
		// which one it was.
		effect.effect0Radio.setImageDrawable(effect.themeResources.getDrawable("radiobtnoff",
				effect.themeSource));

		effect.effect4Radio.setImageDrawable(effect.themeResources.getDrawable(
				"radiobtnoff", effect.themeSource));
		effect.effect1Radio.setImageDrawable(effect.themeResources.getDrawable(
				"radiobtnoff", effect.themeSource));
		effect.effect2Radio.setImageDrawable(effect.themeResources.getDrawable(
				"radiobtnoff", effect.themeSource));
		effect.effect3Radio.setImageDrawable(effect.themeResources.getDrawable("radiobtnon",
				effect.themeSource));
	}
}
