/*
 * Lets the user drag a thumb across the bar, storing its position as the thumb's left margin so
 * that layout moves it. Progress and completion go out through the two callbacks given to
 * setCallbacks, which must be set before a drag reaches them.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A slide bar: its child R.id.unlock_thumb is dragged along the bar by its left margin. While it
 * moves, the OffsetCallback hears how much of the way is left (1 at rest, 0 at the end). Released
 * at the end (nine tenths of the way or more), it calls the FinishedCallback; released earlier,
 * it slides back.
 */
public class UnlockBar extends RelativeLayout {

	View thumbView;
	OffsetCallback offsetCallback;
	FinishedCallback finishedCallback;
	boolean dragging;
	int touchOffset;

	public UnlockBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		thumbView = findViewById(R.id.unlock_thumb);
	}

	void setCallbacks(OffsetCallback offsetCallback, FinishedCallback finishedCallback) {
		this.offsetCallback = offsetCallback;
		this.finishedCallback = finishedCallback;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) thumbView.getLayoutParams();
		// Travel of the thumb in pixels, the inner width minus the thumb's width: a 400 px bar
		// with 20 px padding on each side and a 60 px thumb gives end 300.
		int end = getWidth() - getPaddingLeft() - getPaddingRight() - thumbView.getWidth();
		int x = (int) event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragging = x >= thumbView.getLeft() && x <= thumbView.getRight();
			// Distance from the thumb's left edge to the finger, kept so the thumb does not jump
			// to put its edge under the finger.
			touchOffset = x - params.leftMargin;
			return dragging;
		case MotionEvent.ACTION_MOVE:
			if (dragging && end > 0) {
				// The margin is clamped to 0..end.
				params.leftMargin = Math.max(0, Math.min(end, x - touchOffset));
				thumbView.requestLayout();
				// With leftMargin 150 and end 300, this reports 1 - 0.5 = 0.5.
				offsetCallback.onOffsetChanged(1f - params.leftMargin / (float) end);
			}
			return dragging;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!dragging)
				return false;
			dragging = false;
			// An integer test of leftMargin / end >= 0.9: with end 300, a margin of 270 finishes
			// and 269 springs back. A cancel always springs back.
			if (end > 0 && params.leftMargin * 10 >= end * 9 && event.getAction() == MotionEvent.ACTION_UP) {
				finishedCallback.onFinished();
			} else {
				// Animates the margin back to 0 over 200 ms through BarAnimatorListener, while the
				// callback is told at once that the full way is left.
				ValueAnimator animator = ValueAnimator.ofInt(params.leftMargin, 0);
				animator.addUpdateListener(new BarAnimatorListener(this, params));
				animator.setDuration(200);
				animator.start();
				offsetCallback.onOffsetChanged(1f);
			}
			return true;
		}
		return false;
	}
}
