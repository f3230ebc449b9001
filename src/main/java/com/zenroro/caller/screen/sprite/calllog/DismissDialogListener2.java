package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {

  final NumberOptionsHolder holder;

  DismissDialogListener2(final NumberOptionsHolder holder) {
    this.holder = holder;
  }

  /**
   * Closes without applying a number but still calls onDialogClosed, so both exits end the same
   * way.
   */
  public void onClick(final View v) {
    holder.owner.fragment.dialog.dismiss();
    holder.owner.fragment.onDialogClosed();
  }
}
