/*
 * Close button of the popup that a long press on a call-log item opens. It reaches the call-log
 * fragment's popup and app icons through the long-click listener's adapter.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class CallItemPopupCloseListener implements View.OnClickListener {

  final CallItemLongClickListener holder;

  CallItemPopupCloseListener(final CallItemLongClickListener holder) {
    this.holder = holder;
  }

  /**
   * Closes the popup without calling but still clears the icons, so both exits end the same
   * way.
   */
  public void onClick(final View v) {
    holder.adapter.callLogFragment.popupWindow.dismiss();
    holder.adapter.callLogFragment.clearAppIcons();
  }
}
