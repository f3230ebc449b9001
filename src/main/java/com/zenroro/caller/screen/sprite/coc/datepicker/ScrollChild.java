package com.zenroro.caller.screen.sprite.coc.datepicker;

/**
 * A child of ScrollLayout that covers getMinTime to getMaxTime; setNeighbor takes over another
 * child's content.
 */
public interface ScrollChild 
{
	long getMinTime();
	long getMaxTime();
	void setItem(ScrollItem newItem);
	void setNeighbor(ScrollChild scrollChild);
}
