package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class SubmitClickListener implements View.OnClickListener
{
	final DialerScreen screen;

	SubmitClickListener(DialerScreen _screen)
	{
		this.screen = _screen;
	}

	@Override
	public void onClick(View v)
	{

		screen.submitText("" + screen.activity.submitButton.getText());

		// Greys out and disables the button after a submit, so repeated taps send nothing.
		screen.activity.submitButton.setTextColor(screen.activity.getResources().getColor(R.color.LightGrey));
		screen.activity.submitButton.setEnabled(false);
	}

}
