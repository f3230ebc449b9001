/*
 * Click handler for the call button in a favourite's long-press popup: the number is fixed at
 * construction and the adapter is reached through the FavoriteLongClickListener that built this
 * handler.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Closes the adapter's popup first, then dials the stored number through callNumber.
 */
class PopupCallClickListener implements View.OnClickListener {
    final String number;
    final FavoriteLongClickListener holder;

    PopupCallClickListener(FavoriteLongClickListener holder, String number) {
        this.holder = holder;
        this.number = number;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.popup.dismiss();
        holder.adapter.callNumber(number);
    }
}
