package com.zenroro.caller.screen.sprite.coc.datepicker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.caller.screen.sprite.calllog.R;

import java.util.Calendar;
import java.util.List;

/**
 * Base dialog whose ScrollLayouts all show the same calendar time.
 */
public abstract class DateSliderDialog extends Dialog
{
    protected TextView titleView;
    protected LinearLayout mainLayout;
    protected List<ScrollLayout> scrollLayouts;
    protected Calendar calendar;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
        {
            // Restores the value saved under "time" in onSaveInstanceState, falling back to the
            // current calendar value.
            long savedTime = savedInstanceState.getLong("time", calendar.getTimeInMillis());
            calendar.setTimeInMillis(savedTime);
        }
        // A custom title has to be requested before setContentView.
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
		// Every layout except the one the user moved is realigned, so the moving one is not pulled
		// back mid-drag.
		if (layout != null) { // nothing more to do on onCreate 
			for (ScrollLayout it : scrollLayouts) {
				if (it != layout) {
					it.alignToTime(calendar.getTimeInMillis(), 0);
				}
			}
		}
	}

	protected void updateTitle() {
		if (titleView != null) {
			// Shows the day of month, the full month name and the four-digit year in the default
			// locale.
			titleView.setText("Selected date" + String.format(": %te. %tB %tY", 
				calendar, calendar, calendar));
		}
	}

	protected DateSliderDialog() {
		super(null);
	}
}
