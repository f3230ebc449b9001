package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Only closes the adapter's popup; nothing is dialed.
 */
class DismissClickListener implements View.OnClickListener {
    final PopupHolder holder;

    DismissClickListener(PopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View View) {
        holder.adapter.popup.dismiss();
    }
}
