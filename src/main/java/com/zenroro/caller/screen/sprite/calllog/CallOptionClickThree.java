package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Closes the popup, then calls openApp with optionThree's tag text; a null tag throws.
 */
class CallOptionClickThree implements View.OnClickListener {
    final String number;
    final FavoriteLongClickListener holder;

    CallOptionClickThree(FavoriteLongClickListener holder, String number) {
        this.holder = holder;
        this.number = number;
    }

    @Override
    public void onClick(View View) {
        holder.adapter.popup.dismiss();
        holder.adapter.openApp(holder.adapter.optionThree.getTag().toString(), number);
    }
}
