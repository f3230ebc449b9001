/*
 * Adds the website field to the contact being edited, then greys out and disables the website
 * option so it works only once.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class WebsiteOptionClickListener implements View.OnClickListener
{
	final AddFieldClickListener screen;

	WebsiteOptionClickListener(AddFieldClickListener _screen)
	{
		this.screen = _screen;
	}

	@Override
	public void onClick(View v)
	{

		// Concatenating with an empty string turns the CharSequence into a String.
		screen.addContactRow("" + screen.activity.websiteView.getText());

		// Greys out and disables the button after a submit, so repeated taps send nothing.
		screen.activity.websiteView.setTextColor(screen.activity.getResources().getColor(R.color.LightGrey));
		screen.activity.websiteView.setEnabled(false);
	}

}
