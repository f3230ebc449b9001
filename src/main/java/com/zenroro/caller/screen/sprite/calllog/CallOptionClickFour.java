package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Closes the popup, then calls openApp with optionFour's tag text; a null tag throws.
 */
class CallOptionClickFour implements View.OnClickListener {
    final String number;
    final FavoriteLongClickListener holder;

    CallOptionClickFour(FavoriteLongClickListener holder, String number) {
        this.holder = holder;
        this.number = number;
    }

    @Override
    public void onClick(View View) {
        holder.adapter.popup.dismiss();
        holder.adapter.openApp(holder.adapter.optionFour.getTag().toString(), number);
    }
}
