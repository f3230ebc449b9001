package com.zenroro.caller.screen.sprite.calllog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

  final DatePickerClickListener outer;

  DateSetListener(final DatePickerClickListener outer) {
    this.outer = outer;
  }

  public void onDateSet(final DatePicker view, final int year,
      final int monthOfYear, final int dayOfMonth) {
    // Writes day/month/year, the picker's 0-based month made 1-based, with no zero padding.
    outer.activity.dobView.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/"
        + year);
  }
}
