package com.zenroro.caller.screen.sprite.coc.datepicker;

/**
 * A child of ScrollLayout that covers getMinTime to getMaxTime; copyItemFrom takes over another
 * child's content.
 */
public interface ScrollChild 
{
	long getMinTime();
	long getMaxTime();
	void setItem(ScrollItem newItem);
	void copyItemFrom(ScrollChild scrollChild);
}
