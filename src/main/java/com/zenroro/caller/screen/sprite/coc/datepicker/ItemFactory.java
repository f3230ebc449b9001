/*
 * Builds the ScrollItem a strip child shows from a start time and a step.
 */
package com.zenroro.caller.screen.sprite.coc.datepicker;

public abstract class ItemFactory 
{
	public abstract ScrollItem createItem(long startTime, int delta);
}
