package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

/**
 * Closes the popup, then calls openApp with optionTwo's tag text; a null tag throws.
 */
class CallOptionClickTwo implements View.OnClickListener {
    final String number;
    final FavoriteLongClickListener holder;

    CallOptionClickTwo(FavoriteLongClickListener holder, String number) {
        this.holder = holder;
        this.number = number;
    }

    @Override
    public void onClick(View View) {
        holder.adapter.popup.dismiss();
        holder.adapter.openApp(holder.adapter.optionTwo.getTag().toString(), number);
    }
}
