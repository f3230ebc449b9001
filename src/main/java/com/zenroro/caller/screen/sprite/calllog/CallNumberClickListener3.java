package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Closes the adapter's popup first, then dials the stored number through callNumber.
 */
class CallNumberClickListener3 implements View.OnClickListener {
    final String number;
    final FavoriteLongClickListener holder;

    CallNumberClickListener3(FavoriteLongClickListener holder, String number) {
        this.holder = holder;
        this.number = number;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.popup.dismiss();
        holder.adapter.callNumber(number);
    }
}
