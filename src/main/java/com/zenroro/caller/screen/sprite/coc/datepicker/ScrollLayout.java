/*
 * Horizontal strip of a fixed set of ScrollChild views that scrolls without end by recycling them:
 * when the scroll drifts more than half a child from the centred position, shiftChildren moves the
 * items by whole slots and the scroll offset jumps back by whole children. currentX is an
 * unbounded virtual position fed by drags, flings and alignToTime, while scrollOffset is the real
 * scroll kept near centerOffset. After a user or fling scroll, the time under the screen centre is
 * read from the middle child and sent to the OnScrollListener. alignToTime goes the other way,
 * shifting and scrolling so a given time sits at the centre.
 */
package com.zenroro.caller.screen.sprite.coc.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class ScrollLayout extends LinearLayout 
{
	private static String TAG = "SCROLLLAYOUT";
	
	private Scroller scroller = new Scroller(getContext());
	private boolean dragging;
	private int lastTouchX;
	private int lastScrollX;
	/**
	 * Real scroll x passed to super.scrollTo, kept within about half a child of centerOffset.
	 */
	private int scrollOffset;
	
	private int maxFlingVelocity;
	private int minFlingVelocity;
	private int contentWidth;
	
	private VelocityTracker velocityTracker;
	private ItemFactory itemFactory;
	private OnScrollListener scrollListener;

	private int itemWidth;
	/**
	 * Scroll x that centres the children's total width on the view; 5 children of 100 px in a 300
	 * px view give 100.
	 */
	private int centerOffset;
	
	private long pendingTime;
	private int currentX;
	/**
	 * Middle child, read for the centre time; it stays the same view object because shifting
	 * copies items between views rather than moving them.
	 */
	private ScrollChild currentChild;

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		minFlingVelocity = ViewConfiguration.get(getContext()).
				getScaledMinimumFlingVelocity();
		float density = getContext().getResources().getDisplayMetrics().density;
		// 2000 density-independent pixels per second, e.g. 4000 px/s at density 2.
		maxFlingVelocity = (int) (2000 * density);
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		centerOffset = (contentWidth - w) / 2;
		super.scrollTo(centerOffset, 0); // bypass the overridden scrollTo
		currentX = centerOffset;
		alignToTime(pendingTime, 0);
	}

	public void alignToTime(long time, int recursion) {
		pendingTime = time;
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		
		ScrollChild centerChild = (ScrollChild) getChildAt(getChildCount() / 2);
		
		// At most three shift rounds are made (recursion 0 to 2); past that neither branch runs
		// and no scroll happens.
		if (recursion <= 2 && (centerChild.getMinTime() > time ||
				centerChild.getMaxTime() < time)) {
			double childDiff = centerChild.getMaxTime() - centerChild.getMinTime();
			// Number of child spans between the time and the centre child's midpoint, negated: a
			// time three spans later gives -3, which pulls later items toward the centre.
			int shift = - (int)Math.round((time - (centerChild.getMinTime() + childDiff/2)) / childDiff);
			shiftChildren(shift);
			alignToTime(time, recursion+1);
		}
		else if (recursion <= 2) {
			double centerScreen = getWidth()/2.0;
			double targetChildPos = getChildCount()/2 * itemWidth;
			double centerChildDiff = targetChildPos - getScrollX();
			double timePercent = (double) (time - centerChild.getMinTime()) / (centerChild.getMaxTime() - centerChild.getMinTime());
			// Screen-centre fraction across the centre child minus the time's fraction within it,
			// in pixels. With width 300, itemWidth 100, 5 children and scroll 100, the centre is
			// at 0.5; a time at 0.25 gives 25, so currentX drops by 25 and that point moves to the
			// centre.
			int scrollDiff = (int)Math.round(((centerScreen - centerChildDiff) / itemWidth - timePercent) * itemWidth);
			
			currentX -= scrollDiff;
			scrollToX(currentX, 0, false);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			currentX = scroller.getCurrX();
			scrollToX(currentX, 0, true);
			postInvalidate();
		}
	}
	
	/**
	 * Outside scrolls stop a fling and go through the recycling logic, with x taken as a virtual
	 * position.
	 */
	public void scrollTo(int x, int y) {
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		scrollToX(x, y, true);
	}

	protected void scrollToX(int x, int y, boolean updateTime) {
		if (getChildCount() > 0) {
			scrollOffset += (x - lastScrollX);
			if (scrollOffset - centerOffset > itemWidth/2) {
				// With centerOffset 100 and itemWidth 100, an offset of 170 is 70 past centre, so
				// children shift by -1 and the offset becomes 70.
				shiftChildren(- ((scrollOffset - centerOffset + itemWidth/2) / itemWidth));
				scrollOffset = ((scrollOffset - centerOffset - itemWidth/2) % 
						itemWidth) + centerOffset - itemWidth/2;
			}
			else if (centerOffset - scrollOffset > itemWidth/2){
				// Mirror case for scrolling right: children shift forward and the offset is
				// brought back to within half a child of centerOffset.
				shiftChildren((centerOffset + itemWidth/2 - scrollOffset)/ itemWidth);
				scrollOffset = centerOffset + itemWidth/2 -
						((centerOffset + itemWidth/2 - scrollOffset) % itemWidth);
			}
		}
		super.scrollTo(scrollOffset, y);
		if (scrollListener != null && updateTime) {
			double centerScreen = getWidth()/2.0;
			double targetChildPos = getChildCount()/2 * itemWidth;
			double centerChildDiff = targetChildPos - scrollOffset;
			// Turns the screen-centre position into a fraction across the middle child, then into
			// a time inside its min to max range.
			double timePercent = (centerScreen - centerChildDiff) / itemWidth;
			long newTime = (long) (timePercent * (currentChild.getMaxTime() - currentChild.getMinTime()) +
					currentChild.getMinTime());
			scrollListener.onTimeChanged(newTime);
		}
		// Stores the virtual x, not the wrapped offset, so the next call's delta is right.
		lastScrollX = x;
	}

	protected void shiftChildren(int change) {
		if (change < 0) {
			// Items move left: child i takes child i+|change|, and going upward reads each source
			// before it is overwritten.
			for (int i = 0; i < getChildCount() + change; ++i) {
				((ScrollChild) getChildAt(i)).copyItemFrom(
						((ScrollChild) getChildAt(i - change)));
			}
			// The freed right-hand slots get fresh items, each built from its left neighbour's max
			// time with step 1; i > 0 keeps i-1 in range.
			for (int i = getChildCount() + change; i > 0 && i < getChildCount(); ++i) {
				ScrollItem newItem = itemFactory.createItem(
						((ScrollChild)getChildAt(i-1)).getMaxTime(), 1);
				((ScrollChild) getChildAt(i)).setItem(newItem);
			}
			if (getChildCount() + change <= 0) { // all children out of screen
				// When the shift covers every child nothing was copied, so each is rebuilt from
				// its own max time with step -change.
				for (int i = 0; i < getChildCount(); ++i) {
					ScrollItem newItem = itemFactory.createItem(
							((ScrollChild)getChildAt(i)).getMaxTime(), -change);
					((ScrollChild) getChildAt(i)).setItem(newItem);
				}
			}
		}
		else if (change > 0) {
			// Items move right; going downward reads each source before it is overwritten.
			for (int i = getChildCount() - 1; i >= change; --i) {
				((ScrollChild) getChildAt(i)).copyItemFrom(((ScrollChild) getChildAt(i-change)));
			}
			// The freed left slots get items built from the right neighbour's max time with step
			// -1, filled right to left so each neighbour is already set.
			for (int i = change - 1; i >= 0 && i < getChildCount() - 1; --i) {
				ScrollItem newItem = itemFactory.createItem(
						((ScrollChild)getChildAt(i+1)).getMaxTime(), -1);
				((ScrollChild) getChildAt(i)).setItem(newItem);
			}
			if (change >= getChildCount()) { // all children out of screen
				for (int i = 0; i < getChildCount(); ++i) {
					ScrollItem newItem = itemFactory.createItem(
							((ScrollChild)getChildAt(i)).getMaxTime(), -change);
					((ScrollChild) getChildAt(i)).setItem(newItem);
				}
			}
		}
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final int x = (int) event.getX();
 
		boolean handled = true;
		boolean delegateToSuper = false;
		if(action == MotionEvent.ACTION_DOWN){
			// A touch down starts a drag and stops any running fling.
			dragging = true;
			
	        if (!scroller.isFinished()) {
	            scroller.abortAnimation();
	        }
		}
		
		if(!dragging){
			delegateToSuper = true;
		}
		else{		
			
			int deltaX = 0;
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			velocityTracker.addMovement(event);
 
			switch(action){
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				// A finger moving right gives a negative delta, so the content follows the finger.
				deltaX = lastTouchX - x;
				currentX += deltaX;				
				scrollToX(currentX, 0, true);
				break;
			case MotionEvent.ACTION_UP:
				// Pixels per second, clamped to plus or minus maxFlingVelocity; slower lifts stop
				// without a fling.
				velocityTracker.computeCurrentVelocity(1000);
				int initialXVelocity = (int) velocityTracker.getXVelocity();
				initialXVelocity = Math.max(-maxFlingVelocity, Math.min(initialXVelocity, maxFlingVelocity));
				if (getChildCount() > 0) {
					if ((Math.abs(initialXVelocity) > minFlingVelocity)) {
						// Negated because scroll x grows opposite to the finger's direction.
						flingScroll(-initialXVelocity);
					}
				}
			// ACTION_UP falls through here, so an up or a cancel ends the drag.
			default:
				dragging = false;
				break;
			}
			lastTouchX = x;
		}
 
		if(delegateToSuper){
			handled = super.onTouchEvent(event);
		}
		return handled;
	}

	private void flingScroll(int initialXVelocity) {
        if (getChildCount() > 0) {
            // The range is unbounded since recycling lets the strip scroll forever; invalidate
            // makes computeScroll pull the positions, and those steps fire the listener.
            scroller.fling(currentX, 0, initialXVelocity, 0,
                    Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
            invalidate();
        }
	}

	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}

	/**
	 * Takes the factory and the width of each child (the children are added first), gives every
	 * child its item around time and makes the centre child the one the listener reads.
	 */
	public void setItemFactory(ItemFactory factory, int width, long time) {
		itemFactory = factory;
		itemWidth = width;
		// onSizeChanged reads contentWidth and itemWidth to centre the strip, so this needs to run
		// before the view is sized.
		contentWidth = width * getChildCount();
		currentChild = (ScrollChild) getChildAt(getChildCount() / 2);
		for (int i = 0; i < getChildCount(); ++i) {
			((ScrollChild) getChildAt(i)).setItem(factory.createItem(time, i - getChildCount() / 2));
		}
		pendingTime = time;
	}
	
	
}
