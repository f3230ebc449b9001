/*
 * Moves the unlock bar's thumb while a ValueAnimator runs, by copying each animated value into a
 * left margin.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class BarAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
	final RelativeLayout.LayoutParams	layoutParams;

	final UnlockBar						bar;

	BarAnimatorListener(UnlockBar _bar, RelativeLayout.LayoutParams _layoutParams)
	{
		this.bar = _bar;
		this.layoutParams = _layoutParams;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{

		// The cast needs an integer animator such as ValueAnimator.ofInt, because float values
		// would throw ClassCastException.
		this.layoutParams.leftMargin = (Integer) animation.getAnimatedValue();
		bar.thumbView.requestLayout();
	}
}
