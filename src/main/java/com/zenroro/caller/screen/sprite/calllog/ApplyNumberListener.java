package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Call button of a Missed row's popup: closes the popup, calls the number, clears the icons.
 */
class ApplyNumberListener implements View.OnClickListener {

  final CallItemLongClickListener holder;
  final String number;

  ApplyNumberListener(final CallItemLongClickListener holder, String number) {
    this.holder = holder;
    this.number = number;
  }

  public void onClick(final View v) {
    // The popup closes first, then the number is called, then the icons are cleared.
    holder.adapter.callLogFragment.popupWindow.dismiss();
    holder.adapter.callLogFragment.callNumber(number);
    holder.adapter.callLogFragment.clearAppIcons();
  }
}
