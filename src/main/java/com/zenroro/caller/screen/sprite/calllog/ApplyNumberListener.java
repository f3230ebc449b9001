package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Click handler for choosing one number from the options dialog.
 */
class ApplyNumberListener implements View.OnClickListener {

  final NumberOptionsHolder holder;
  final String number;

  ApplyNumberListener(final NumberOptionsHolder holder, String number) {
    this.holder = holder;
    this.number = number;
  }

  public void onClick(final View v) {
    // The dialog closes first, then the number is applied, then the close callback runs.
    holder.owner.fragment.dialog.dismiss();
    holder.owner.fragment.applyNumber(number);
    holder.owner.fragment.onDialogClosed();
  }
}
