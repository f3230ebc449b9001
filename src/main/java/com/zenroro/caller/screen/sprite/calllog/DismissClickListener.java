/*
 * Closes the popup held by the holder's adapter on any click, without acting on the chosen row.
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final FavoriteLongClickListener holder;

    DismissClickListener(FavoriteLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.popup.dismiss();
    }
}
