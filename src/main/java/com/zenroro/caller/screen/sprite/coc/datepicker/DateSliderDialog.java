/*
 * Base dialog that picks a date with horizontally scrolling ScrollLayout strips that share one
 * Calendar. Subclasses add strips through addScrollLayout once onCreate has built the content
 * view. When any strip reports a new time, the calendar is set, the title is reformatted and every
 * other strip is realigned to that time. The calendar time is saved under "time" when state is
 * saved and read back on create.
 */
package com.zenroro.caller.screen.sprite.coc.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.caller.screen.sprite.calllog.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class DateSliderDialog extends Dialog
{
    protected TextView titleView;
    protected LinearLayout mainLayout;
    /**
     * Every strip added through addScrollLayout, in the order added; syncScrollLayouts walks it.
     */
    protected List<ScrollLayout> scrollLayouts = new ArrayList<ScrollLayout>();
    protected Calendar calendar;
    /**
     * Both listeners are read once in onCreate, so a subclass must assign them before the dialog
     * is created; later assignments do not reach the buttons.
     */
    protected View.OnClickListener okListener;
    protected View.OnClickListener cancelListener;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
        {
            // The current calendar time is the fallback when the bundle lacks "time".
            long savedTime = savedInstanceState.getLong("time", calendar.getTimeInMillis());
            calendar.setTimeInMillis(savedTime);
        }
        // A window feature has to be requested before setContentView, and the custom title layout
        // can only be set after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.dateslider);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.dialogtitle);
        titleView = (TextView) findViewById(R.id.dateSliderTitleText);
        mainLayout = (LinearLayout) findViewById(R.id.dateSliderMainLayout);
        
        Button okButton = (Button) findViewById(R.id.dateSliderOkButton);
        okButton.setOnClickListener(okListener);
        
        Button cancelButton = (Button) findViewById(R.id.dateSliderCancelButton);
        cancelButton.setOnClickListener(cancelListener);
        syncScrollLayouts(null);
    }
	
    @Override
    public Bundle onSaveInstanceState()
    {
        Bundle state = super.onSaveInstanceState();
        if (state == null) state = new Bundle();
        state.putLong("time", calendar.getTimeInMillis());
        return state;
    }

	protected void syncScrollLayouts(ScrollLayout layout) {
		updateTitle();
		if (layout != null) { // nothing more to do on onCreate 
			for (ScrollLayout it : scrollLayouts) {
				if (it != layout) {
					// The moved strip is skipped since it already shows the time; alignToTime
					// scrolls the others without firing their listeners, so this never calls back
					// into itself.
					it.alignToTime(calendar.getTimeInMillis(), 0);
				}
			}
		}
	}

	protected void updateTitle() {
		if (titleView != null) {
			// Day of month without padding, full month name in the default locale, then the year.
			titleView.setText("Selected date" + String.format(": %te. %tB %tY", 
				calendar, calendar, calendar));
		}
	}

	/**
	 * Shows layout below the others; its scrolls move the calendar, the title and the other layouts.
	 */
	protected void addScrollLayout(final ScrollLayout layout) {
		// Needs mainLayout, which onCreate assigns, so this only works after the dialog is
		// created.
		scrollLayouts.add(layout);
		mainLayout.addView(layout);
		layout.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onTimeChanged(long newTime) {
				calendar.setTimeInMillis(newTime);
				syncScrollLayouts(layout);
			}
		});
	}

	/**
	 * The dialog moves initialTime itself; subclasses set okListener and cancelListener. The custom
	 * title needs a dialog theme with a title, which the app theme's dialogs lack.
	 */
	protected DateSliderDialog(Context context, Calendar initialTime) {
		super(context, android.R.style.Theme_Holo_Light_Dialog);
		calendar = initialTime;
	}
}
