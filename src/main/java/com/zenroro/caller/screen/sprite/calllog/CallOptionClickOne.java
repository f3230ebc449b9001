package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Closes the popup, then calls openApp with optionOne's tag text; a null tag throws.
 */
class CallOptionClickOne implements View.OnClickListener {
    final String number;
    final FavoriteLongClickListener holder;

    CallOptionClickOne(FavoriteLongClickListener holder, String number) {
        this.holder = holder;
        this.number = number;
    }

    @Override
    public void onClick(View View) {
        holder.adapter.popup.dismiss();
        holder.adapter.openApp(holder.adapter.optionOne.getTag().toString(), number);
    }
}
