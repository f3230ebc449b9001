/*
 * Closes the transition-effect screen when tapped, replacing the default exit animation with a
 * hold on the screen beneath and a slide out to the right.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class SelectTransitionEffectCloseListener implements View.OnClickListener {
	final SelectTransitionEffect effect;

	SelectTransitionEffectCloseListener(SelectTransitionEffect effect) {
		this.effect = effect;
	}

	@Override
	public void onClick(View view) {
		effect.finish();
		effect.overridePendingTransition(R.anim.hold,
				R.anim.myslideoutright);
	}
}
