package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Closes the popup, then calls openApp with optionFive's tag text; a null tag throws.
 */
class CallOptionClickFive implements View.OnClickListener {
    final String number;
    final FavoriteLongClickListener holder;

    CallOptionClickFive(FavoriteLongClickListener holder, String number) {
        this.holder = holder;
        this.number = number;
    }

    @Override
    public void onClick(View View) {
        holder.adapter.popup.dismiss();
        holder.adapter.openApp(holder.adapter.optionFive.getTag().toString(), number);
    }
}
