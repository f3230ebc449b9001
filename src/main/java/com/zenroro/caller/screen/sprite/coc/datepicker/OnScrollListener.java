/*
 * Callback a ScrollLayout fires with the time under its screen centre.
 */
package com.zenroro.caller.screen.sprite.coc.datepicker;

public interface OnScrollListener 
{
	void onTimeChanged(long newTime);
}
