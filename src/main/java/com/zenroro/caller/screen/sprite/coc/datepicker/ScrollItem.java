/*
 * Empty base type for the content a ScrollChild shows.
 */
package com.zenroro.caller.screen.sprite.coc.datepicker;

public class ScrollItem 
{
}
